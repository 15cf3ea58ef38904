package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import callback.FileMoveCallback
import com.welnetix.fileguanlijh.model.FileFavoriteModel
import com.welnetix.fileguanlijh.model.FileScannedModel
import com.welnetix.fileguanlijh.model.FileSpecialModel
import com.welnetix.fileguanlijh.utils.CategoryHelper
import com.welnetix.fileguanlijh.utils.MediaQueryHelper
import app.model.DetailItem
import app.model.FileEntry
import event.ActionEvent
import folder.create
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.AppManager
import org.apache.commons.io.FilenameUtils
import org.koin.java.KoinJavaComponent.inject
import repository.FileRepository
import app.media.ApkChecker
import storage.ScanState
import storage.StorageConfig
import time.DateFormatter
import java.io.File
import java.util.concurrent.TimeUnit

class GlobalViewModel(application: Application) : BaseViewModel(application) {

    private var scannedCount = 0
    internal val logTag = GlobalViewModel::class.simpleName

    internal val repository: FileRepository by inject<FileRepository>(FileRepository::class.java)

    val liveDataFavorite: LiveData<List<File>> =
        Transformations.map(repository.getFavorites()) {
            mapFavoriteFiles(it)
        }

    private fun onScanCompleted(listPath: List<String>, path: String, uri: Uri?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insetScanned(FileScannedModel(path))
        }
        scannedCount++
        if (scannedCount >= listPath.size) {
            ActionEvent.notifyChanged(null)
            Log.d(logTag, "Scan end:")
        }
        Log.d(logTag, "onScanCompleted: $scannedCount -- $path")
    }

    internal fun scanListFile(
        context: Context,
        listPath: List<String>?,
    ) {
        if (listPath.isNullOrEmpty()) return
        MediaScannerConnection.scanFile(
            context,
            listPath.toTypedArray(), null
        ) { path, uri -> onScanCompleted(listPath, path, uri) }
    }

    fun scanAllFile() {
        viewModelScope.launch(Dispatchers.IO) {
            val application = getApplication<Application>()
            val path = StorageConfig.StoragePaths.storageRoot!!
            val files = scanFiles(application, path)
            val listScanFiles = files.filter {
                ApkChecker.isFileNeedScan(it)
            }.toList()
            Log.d(logTag, "scanAllFile: list - ${listScanFiles.size}")
            val listScanned = repository.scannedList().map { s -> s.path }
            Log.d(logTag, "scanAllFile: listScanned - ${listScanned.size}")
            val listScanNew = listScanFiles.minus(listScanned)
            val map = linkedMapOf<String, ArrayList<String>>()
            listScanNew.forEach { path ->
                map.getOrPut(path) { arrayListOf() }.add(path)
            }

            // keep only the paths that occur exactly once
            val mapNew = linkedMapOf<String, ArrayList<String>>()
            map.forEach { (k, list) ->
                if (list.size == 1) {
                    mapNew[k] = list
                }
            }

            val totalList = arrayListOf<String>()
            for ((_, list) in mapNew) {
                totalList.addAll(list)
            }
            Log.d(logTag, "scanAllFile: totalList - ${totalList.size}")

            scanListFile(application, totalList)
        }
    }

    private suspend fun scanFiles(context: Context, path: String): List<String> {
        return coroutineScope(
            ScanAllFiles(
                pathDir = path,
                viewModel = this@GlobalViewModel,
                context = context
            )
        )
    }

    private fun mapFavoriteFiles(listFavorite: List<FileFavoriteModel>): List<File> {
        val listFavoriteNew = arrayListOf<File>()
        for (favorite in listFavorite) {
            val file = File(favorite.path)
            if (file.exists()) {
                listFavoriteNew.add(File(favorite.path))
            } else {
                viewModelScope.launch {
                    repository.deleteFavorites(mutableListOf(favorite))
                }
            }
        }
        return listFavoriteNew
    }

    fun deleteFavorite(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = repository.findFavorite(path)
            if (favorite != null) {
                repository.deleteFavorites(mutableListOf(FileFavoriteModel(favorite.path)))
            }
        }
    }

    val liveDataTrash: LiveData<List<File>> =
        Transformations.map(repository.getFileSpecial(1)) {
            mapTrashFiles(it)
        }

    private fun mapTrashFiles(list: List<FileSpecialModel>): MutableList<File> {
        val listTrashFiles = mutableListOf<File>()
        list.forEach { data ->
            val file = File(data.pathSave)
            if (file.exists()) {
                listTrashFiles.add(file)
            } else {
                viewModelScope.launch {
                    repository.deleteSpecial(mutableListOf(data))
                }
            }
        }
        return listTrashFiles
    }

    val liveDataSafeBox: LiveData<List<File>> =
        Transformations.map(repository.getFileSpecial(2)) {
            mapSafeBoxFiles(it)
        }

    private fun mapSafeBoxFiles(list: List<FileSpecialModel>): MutableList<File> {
        val listFileSafe = mutableListOf<File>()
        list.forEach { data ->
            val file = File(data.pathSave)
            if (file.exists()) {
                listFileSafe.add(file)
            } else {
                viewModelScope.launch {
                    repository.deleteSpecial(mutableListOf(data))
                }
            }
        }
        return listFileSafe
    }

    var trashSize: LiveData<Long> =
        liveDataTrash.map { list ->
            var sizeTrash = 0L
            list.forEach { file ->
                sizeTrash += file.length()
            }

            refreshStorageType(listOf(CategoryHelper.FileCategory.TRASH.nameRes))

            sizeTrash
        }
        private set

    var safeBoxSize: LiveData<Long> =
        liveDataSafeBox.map { list ->
            var sizeFileLock = 0L
            list.forEach { file ->
                sizeFileLock += file.length()
            }

            refreshStorageType(listOf(CategoryHelper.FileCategory.SAFE_BOX.nameRes))

            sizeFileLock
        }
        private set

    @Suppress("SameParameterValue")
    private fun filterAppInfo(query: String, t: Long?) {
        val newList = arrayListOf<AppManager.AppInfo>()
        if (TextUtils.isEmpty(query)) {
            appInfoLive.value = appInfoList
        } else {
            for (info in appInfoList) {
                if (info.label!!.toLowerCase().contains(query.toLowerCase())) {
                    newList.add(info)
                }
            }
            appInfoLive.value = newList
        }
    }

    fun searchApps(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterAppInfo(text, sign)
            }
        compositeDisposable.clear()
        compositeDisposable.add(disposable)
    }

    val appInfoList: MutableList<AppManager.AppInfo> = arrayListOf()

    val appInfoLive: MutableLiveData<List<AppManager.AppInfo>> = MutableLiveData()

    val sizeProgress = MutableLiveData<Pair<Int, Long>>()
    fun loadAppInfos(context: Context?, filter: AppManager.AppFilter?) {
        val disposable = MediaQueryHelper
            .getAppList(context, filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onAppInfoError(e) }
            .subscribe { list -> onAppInfoSuccess(list) }
        compositeDisposable.add(disposable)
    }

    private fun onAppInfoError(e: Throwable) {
        handleError(e)
    }

    private fun onAppInfoSuccess(list: List<AppManager.AppInfo>) {
        appInfoList.clear()
        appInfoList.addAll(list)
        appInfoLive.value = list
    }

    @Suppress("SameParameterValue")
    private fun filterDocuments(query: String, t: Long?) {
        val newList = arrayListOf<DetailItem>()
        if (TextUtils.isEmpty(query)) {
            documentLive.value = listDocument
        } else {
            for (item in listDocument) {
                if (item.displayName.toLowerCase().contains(query.toLowerCase())) {
                    newList.add(item)
                }
            }
            documentLive.value = newList
        }
    }

    fun searchDocuments(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterDocuments(text, sign)
            }
        compositeDisposable.clear()
        compositeDisposable.add(disposable)
    }

    val listDocument: MutableList<DetailItem> = arrayListOf()

    val documentLive: MutableLiveData<List<DetailItem>> = MutableLiveData()

    fun removeDocument(item: DetailItem) {
        listDocument.remove(item)
        documentLive.value = listDocument
    }

    fun loadApkFiles(apkType: String?) {
        val disposable = MediaQueryHelper.filesInPathSource(getApplication<Application>(), apkType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onLoadApkError(e) }
            .subscribe { list -> onLoadApkSuccess(list) }
        compositeDisposable.add(disposable)
    }

    private fun onLoadApkError(e: Throwable) {
        handleError(e)
    }

    private fun onLoadApkSuccess(list: List<DetailItem>) {
        listDocument.clear()
        listDocument.addAll(list)
        documentLive.value = list
    }

    @Suppress("SameParameterValue")
    private fun filterRecentFiles(query: String, t: Long?) {
        val newList = arrayListOf<FileEntry>()
        if (TextUtils.isEmpty(query)) {
            recentLive.value = listRecentFile
        } else {
            for (item in listRecentFile) {
                if (item.displayName.toLowerCase().contains(query.toLowerCase())) {
                    newList.add(item)
                }
            }
            recentLive.value = newList
        }
    }

    fun searchRecent(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterRecentFiles(text, sign)
            }
        compositeDisposable.clear()
        compositeDisposable.add(disposable)
    }

    fun loadAllDocuments() {
        // all document
        val path = "all document"

        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onDocumentError(e) }
            .subscribe { list -> groupRecentByDate(list) }
        compositeDisposable.add(disposable)
    }

    private fun onDocumentError(e: Throwable) {
        handleError(e)
    }

    private fun groupRecentByDate(list: List<FileEntry>) {
        if (list.isEmpty()) {
            sameDateLive.value = arrayListOf()
            return
        }

        val timeFirst = list[0].date
        val date = DateFormatter.format(timeFirst.toLong(), "dd MMM yyyy")
        val singleDates: MutableList<FileEntry> = arrayListOf()
        list.forEach { file ->
            val fileDate = DateFormatter.format(file.date.toLong(), "dd MMM yyyy")
            if (fileDate == date) {
                singleDates.add(file)
            }
        }

        sameDateLive.value = singleDates
    }

    fun loadDocuments(path: String?) {
        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onFileError(e) }
            .subscribe { list -> onRecentSuccess(list) }
        compositeDisposable.add(disposable)
    }

    private fun onFileError(e: Throwable) {
        handleError(e)
    }

    private fun onRecentSuccess(list: List<FileEntry>) {
        listRecentFile.clear()
        listRecentFile.addAll(list)
        recentLive.value = list
    }

    val listRecentFile: MutableList<FileEntry> = arrayListOf()

    val recentLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    fun removeRecentFile(item: FileEntry) {
        listRecentFile.remove(item)
        recentLive.value = listRecentFile
    }

    fun loadImages() {
        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), "image")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onImageError(e) }
            .subscribe { list -> onImageSuccess(list) }
        compositeDisposable.add(disposable)
    }

    private fun onImageSuccess(list: List<FileEntry>) {
        bucketNames.clear()
        bucketNames.addAll(list.map { entry -> entry.path })

        if (list.isEmpty()) {
            imageLive.value = arrayListOf()
            return
        }

        val timeFirst = list[0].date
        val date = DateFormatter.format(timeFirst.toLong(), "dd MMM yyyy")
        val singleDates: MutableList<FileEntry> = arrayListOf()
        list.forEach { file ->
            val entryDate = DateFormatter.format(file.date.toLong(), "dd MMM yyyy")
            if (entryDate == date) {
                singleDates.add(file)
            }
        }
        imageLive.value = list
    }

    private fun onImageError(e: Throwable) {
        handleError(e)
    }

    val imageLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    val bucketNames: MutableList<String> = arrayListOf()

    val sameDateLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    fun deleteCacheDirs() {
        val storagePaths = StorageConfig.StoragePaths
        changeFavorite(File(storagePaths.picturesDirectory))
        changeFavorite(File(storagePaths.moviesDirectory))
        changeFavorite(File(storagePaths.musicDirectory))
    }

    fun insertFileSpecial(
        lstData: List<FileSpecialModel>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertSpecial(lstData)
        }
    }

    fun isFavorite(path: String): Boolean {
        return repository.findFavorite(path) != null
    }

    fun getSpecialFile(path: String): FileSpecialModel? {
        return repository.findSpecial(path)
    }

    fun deleteFiles(
        lstFileDelete: List<File>,
        onDone: ((Boolean) -> Unit)?
    ) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO, block = DeleteFilesTask(
            lstFile = lstFileDelete,
            viewModel = this@GlobalViewModel,
            finish = onDone
        ))
    }

    fun restoreSpecialFiles(
        lstData: List<FileSpecialModel>,
        finish: (() -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO, block = DeleteSpecialFilesTask(
            list = lstData,
            viewModel = this@GlobalViewModel,
            finished = finish
        ))
    }

    fun deleteFilesByPath(
        list: List<String>,
        callback: () -> Unit
    ) {
        val files = list.map { File(it) }
        viewModelScope.launch(Dispatchers.IO, block = MapFilePathToImage(
            list = files,
            viewModel = this@GlobalViewModel,
            callback = callback
        ))
    }

    fun mapFilesToImage(
        list: List<File>,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO, block = MapFileToImage(
            list = list,
            viewModel = this@GlobalViewModel,
            callback = callback
        ))
    }

    fun copyFiles(files: List<File>, dirPath: String, progress: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = CompressTask(
            lstFileCompress = files,
            pathDirSave = dirPath,
            viewModel = this@GlobalViewModel,
            progress = progress
        ))
    }

    fun createFolder(folderName: String, parent: File, callback: ((Boolean) -> Unit)?) {
        val newFile = if (parent.exists()) {
            val application = getApplication<Application>()
            parent.create(application, folderName)
        } else {
            null
        }
        callback?.invoke(newFile != null)
    }

    fun moveFiles(pathMove: String?, files: List<File>, showProgress: Boolean, callback: FileMoveCallback) {
        viewModelScope.launch(Dispatchers.IO, block = MoveFile(
            lstFileCopy = files,
            showProgress = showProgress,
            viewModel = this@GlobalViewModel,
            pathMove = pathMove,
            dialog = callback
        ))
    }

    fun renameFile(newName: String, file: File, callback: ((Boolean) -> Unit)?) {
        val pathOld = file.name
        val nameOld = FilenameUtils.getBaseName(file.path)
        val pathNew = pathOld.replace(nameOld, newName, false)
        val documentFile = DocumentFile.fromFile(
            file
        )
        val renamed = documentFile.renameTo(pathNew)
        val model = repository.findFavorite(file.path)
        if (model != null) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteFavorites(mutableListOf(FileFavoriteModel(model.path)))
                val favoriteNew =
                    model.path.replace(
                        FilenameUtils.getBaseName(model.path),
                        newName, false
                    )
                repository.insertFavorites(
                    mutableListOf(
                        FileFavoriteModel(favoriteNew)
                    )
                )
            }
        }
        val fileSpecial = repository.findSpecial(file.path)
        if (fileSpecial != null) {
            viewModelScope.launch(Dispatchers.IO, block = RenameFile(
                fileSpecial = fileSpecial,
                file = file,
                strNewFile = newName,
                viewModel = this@GlobalViewModel
            ))
        }
        callback?.invoke(renamed)
    }

    fun unzipFile(fileZip: File, dirPath: String, progress: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = DeCompressTask(
            fileCompress = fileZip,
            pathDirSave = dirPath,
            viewModel = this@GlobalViewModel,
            progress = progress
        ))
    }

    fun exportApp(activity: Activity, appInfo: AppManager.AppInfo, callback: (Boolean, String?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = BackupTask(
            activity = activity,
            appInfo = appInfo,
            viewModel = this@GlobalViewModel,
            callback = callback
        ))
    }

    fun sortListDocuments(
        list: List<DetailItem>,
        currentExt: String,
        callback: (List<DetailItem>) -> Unit
    ) {
        viewModelScope.launch(block = SortListDocuments(
            callback = callback,
            list = list,
            currentExt = currentExt
        ))
    }

    fun sortListRecentFiles(
        list: List<FileEntry>,
        currentExt: String,
        callback: (List<FileEntry>) -> Unit
    ) {
        viewModelScope.launch(block = SortListRecentFiles(
            callback = callback,
            list = list,
            currentExt = currentExt
        ))
    }

    fun mapListImageInBucket(bucketName: String?, callback: () -> Unit) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO, LoadBucketImages(
                viewModel = this@GlobalViewModel,
                bucketName = bucketName
            ))
            bucketNames.clear()
            bucketNames.addAll(
                list.map { photo -> photo.path }
            )
            withContext(Dispatchers.Main, MapBucketCallback(callback))
        }
    }

    fun setScanFinished() {
        ScanState.finished = true
    }

    fun deleteRecentFiles(list: List<FileEntry>, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = MapRecentFileToImage(
            list = list,
            viewModel = this@GlobalViewModel,
            callback = callback
        ))
    }

    fun changeFavorite(file: File, callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val favorites = arrayListOf<FileFavoriteModel>()
            val isNotFavorite = !isFavorite(file.path)
            favorites.add(
                FileFavoriteModel(file.path)
            )
            if (isNotFavorite) {
                repository.insertFavorites(favorites)
            } else {
                repository.deleteFavorites(favorites)
            }
            viewModelScope.launch(
                Dispatchers.Main, block = FavoriteCallbackDispatch(
                callback = callback,
                isAdded = isNotFavorite
            )
            )
        }
    }

    fun refreshStorageType(listType: List<Int>) {
        val list = listType.toList()
        viewModelScope.launch(
            Dispatchers.IO, block = FetchSizeQuickAccess(
            list = list,
            viewModel = this@GlobalViewModel
        )
        )
    }
}
