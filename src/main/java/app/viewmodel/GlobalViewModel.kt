/*
 * Shared ViewModel for a file manager. Favorites, trash and safe-box lists are mapped from
 * repository LiveData, dropping rows whose files no longer exist. App, document, recent-file and
 * image lists are loaded through RxJava on an IO scheduler and published on the main thread, each
 * with a plain backing list that the search filters read. File operations run as task objects
 * launched in viewModelScope on the IO dispatcher. Quick-access sizes are computed per category
 * and dispatched back to the main thread. `bucketNames` is a single path list that every image
 * mapper overwrites before invoking its callback, so callers must read it inside that callback.
 */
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
import com.anggrayudi.storage.callback.MultipleFileCallback
import com.welnetix.fileguanlijh.model.FileFavoriteModel
import com.welnetix.fileguanlijh.model.FileScannedModel
import com.welnetix.fileguanlijh.model.FileSpecialModel
import com.welnetix.fileguanlijh.utils.CategoryHelper
import com.welnetix.fileguanlijh.utils.MediaQueryHelper
import app.model.DetailItem
import app.model.FileEntry
import event.ActionEvent
import com.anggrayudi.storage.file.makeFolder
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
import app.media.ZipUtils
import app.media.MediaStoreQuery.StoragePaths
import time.DateFormatter
import java.io.File
import java.util.concurrent.TimeUnit
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.model.Photo
import prefs.PrefUtils
import app.media.MediaStoreQuery

class GlobalViewModel(application: Application) : BaseViewModel(application) {


    /**
     * Number of paths the media scanner has reported back. `onScanCompleted` compares it with the
     * size of the scanned list to decide when the batch is finished.
     */
    private var scannedCount = 0
    internal val logTag = GlobalViewModel::class.simpleName

    /**
     * Resolved lazily through Koin on first access, which happens during construction because the
     * LiveData fields below read it.
     */
    internal val repository: FileRepository by inject<FileRepository>(FileRepository::class.java)

    /**
     * Each emission from the favorites table re-runs `mapFavoriteFiles`. The published list
     * therefore holds only paths that currently exist on disk.
     */
    val liveDataFavorite: LiveData<List<File>> =
        Transformations.map(repository.getFavorites()) {
            mapFavoriteFiles(it)
        }

    /**
     * Runs once per path from the `MediaScannerConnection` callback. The path is stored as
     * scanned, so the next `scanAllFile` pass subtracts it. Once the count reaches the list size,
     * a null change event is sent.
     */
    private fun onScanCompleted(listPath: List<String>, path: String, uri: Uri?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertScanned(FileScannedModel(path))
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
        // A null or empty list returns before any scan starts, so no completion callback and no
        // change event follow.
        if (listPath.isNullOrEmpty()) return
        MediaScannerConnection.scanFile(
            context,
            listPath.toTypedArray(), null
        ) { path, uri -> onScanCompleted(listPath, path, uri) }
    }

    /**
     * Pipeline: collect every path under the storage root, keep those `ApkChecker` accepts,
     * subtract paths already recorded as scanned, keep paths that occur exactly once, then hand
     * them to the media scanner. All of it runs on the IO dispatcher.
     */
    fun scanAllFile() {
        viewModelScope.launch(Dispatchers.IO) {
            val application = getApplication<Application>()
            val path = StoragePaths.storageRoot
            val files = scanFiles(application, path)
            val listScanFiles = files.filter {
                ApkChecker.isFileNeedScan(it)
            }.toList()
            Log.d(logTag, "scanAllFile: list - ${listScanFiles.size}")
            val listScanned = repository.scannedList().map { s -> s.path }
            Log.d(logTag, "scanAllFile: listScanned - ${listScanned.size}")
            // `minus` drops every occurrence of any path already in the scanned table, not just
            // one copy.
            val listScanNew = listScanFiles.minus(listScanned)
            // Groups identical paths together. Given the duplicates `scanAllFiles` produces, a
            // regular file's path ends up with two entries and a folder's path with one.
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

            // Flattens the surviving groups back into one list, preserving first-seen order
            // because both maps are linked.
            val totalList = arrayListOf<String>()
            for ((_, list) in mapNew) {
                totalList.addAll(list)
            }
            Log.d(logTag, "scanAllFile: totalList - ${totalList.size}")

            // Called from the IO coroutine. `scanFile` only starts the scan, and completions
            // arrive later through `onScanCompleted`.
            scanListFile(application, totalList)
        }
    }

    /**
     * `coroutineScope` runs the `ScanAllFiles` block with the directory, this ViewModel and the
     * context, and returns that block's list. Any children it launches finish before this returns.
     */
    private suspend fun scanFiles(context: Context, path: String): List<String> {
        return coroutineScope(
            ScanAllFiles(
                pathDir = path,
                viewModel = this@GlobalViewModel,
                context = context
            )
        )
    }

    /**
     * Missing files are left out of the returned list at once. Their rows are deleted in a
     * separate coroutine on the ViewModel's default dispatcher, so the deletion completes after
     * this mapping returns.
     */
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

    /**
     * Looks the path up first, then deletes by a fresh model built from the stored path. A path
     * with no favorite row does nothing.
     */
    fun deleteFavorite(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = repository.findFavorite(path)
            if (favorite != null) {
                repository.deleteFavorites(mutableListOf(FileFavoriteModel(favorite.path)))
            }
        }
    }

    /**
     * Rows of special type 1 feed the trash list, filtered by whether each `pathSave` still
     * exists.
     */
    val liveDataTrash: LiveData<List<File>> =
        Transformations.map(repository.getFileSpecial(1)) {
            mapTrashFiles(it)
        }

    /**
     * Same pattern as `mapFavoriteFiles`: a stale row is removed asynchronously and excluded from
     * this result immediately.
     */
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

    /**
     * Rows of special type 2 feed the safe-box list, filtered the same way as trash.
     */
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

    /**
     * Sums the byte lengths of the existing trash files. `map` only recomputes while this LiveData
     * has an active observer. Each recomputation also queues a quick-access refresh for the trash
     * entry, which reads `trashSize.value` back.
     */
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

    /**
     * Same calculation for safe-box files, refreshing the safe-box quick-access entry.
     */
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

    /**
     * An empty query restores the full backing list. Otherwise the match is a case-insensitive
     * substring test on `label`, and a null label throws.
     */
    @Suppress("SameParameterValue")
    private fun filterAppInfo(query: String, t: Long?) {
        val newList = arrayListOf<AppManager.AppInfo>()
        if (TextUtils.isEmpty(query)) {
            appInfoLive.value = appInfoList
        } else {
            for (info in appInfoList) {
                if (info.label!!.lowercase().contains(query.lowercase())) {
                    newList.add(info)
                }
            }
            appInfoLive.value = newList
        }
    }

    /**
     * Each call starts a 100 ms timer whose single tick runs the filter on the main thread with
     * the text captured at call time. The disposable goes to `replaceSearch` and is also kept in
     * `disposables`.
     */
    fun searchApps(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterAppInfo(text, sign)
            }
        replaceSearch(disposable)
        disposables.add(disposable)
    }

    /**
     * Unfiltered app list; `filterAppInfo` searches this while `appInfoLive` carries what is
     * shown.
     */
    val appInfoList: MutableList<AppManager.AppInfo> = arrayListOf()

    val appInfoLive: MutableLiveData<List<AppManager.AppInfo>> = MutableLiveData()

    val sizeProgress = MutableLiveData<Pair<Int, Long>>()
    /**
     * The query runs on the IO scheduler and results arrive on the main thread. Errors are routed
     * to `showError` through `doOnError`.
     */
    fun loadAppInfos(context: Context?, filter: AppManager.AppFilter?) {
        val disposable = MediaQueryHelper
            .filesByFilterSource(context, filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onAppInfoError(e) }
            .subscribe { list -> onAppInfoSuccess(list) }
        disposables.add(disposable)
    }

    private fun onAppInfoError(e: Throwable) {
        showError(e)
    }

    /**
     * Replaces the backing list before publishing, so a later search filters the newest results.
     */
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
                if (item.displayName.lowercase().contains(query.lowercase())) {
                    newList.add(item)
                }
            }
            documentLive.value = newList
        }
    }

    /**
     * Same 100 ms timer pattern as `searchApps`, targeting the document list.
     */
    fun searchDocuments(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterDocuments(text, sign)
            }
        replaceSearch(disposable)
        disposables.add(disposable)
    }

    val listDocument: MutableList<DetailItem> = arrayListOf()

    val documentLive: MutableLiveData<List<DetailItem>> = MutableLiveData()

    /**
     * Publishes the backing list instance itself, so observers receive `listDocument` rather than
     * a copy.
     */
    fun removeDocument(item: DetailItem) {
        listDocument.remove(item)
        documentLive.value = listDocument
    }

    /**
     * Fills `listDocument` and `documentLive` from the path source keyed by `apkType`.
     */
    fun loadApkFiles(apkType: String?) {
        val disposable = MediaQueryHelper.filesInPathSource(getApplication<Application>(), apkType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onLoadApkError(e) }
            .subscribe { list -> onLoadApkSuccess(list) }
        disposables.add(disposable)
    }

    private fun onLoadApkError(e: Throwable) {
        showError(e)
    }

    /**
     * Replaces the backing document list, then publishes the same results.
     */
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
                if (item.displayName.lowercase().contains(query.lowercase())) {
                    newList.add(item)
                }
            }
            recentLive.value = newList
        }
    }

    /**
     * Same 100 ms timer pattern as `searchApps`, targeting the recent-file list.
     */
    fun searchRecent(text: String) {
        val disposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinct()
            .subscribe { sign ->
                filterRecentFiles(text, sign)
            }
        replaceSearch(disposable)
        disposables.add(disposable)
    }

    /**
     * Queries the recent-files source with the fixed key below. The result goes to
     * `groupRecentByDate` instead of the recent list.
     */
    fun loadAllDocuments() {
        // all document
        val extension = "all document"

        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), extension)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onDocumentError(e) }
            .subscribe { list -> groupRecentByDate(list) }
        disposables.add(disposable)
    }

    private fun onDocumentError(e: Throwable) {
        showError(e)
    }

    /**
     * An empty result publishes an empty list. Otherwise the first entry's date, formatted as a
     * day string, is the reference. Only entries whose formatted day equals it reach
     * `sameDateLive`, so entries from other days are dropped even if they sit between matches.
     */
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

    /**
     * Loads recent files for one extension key into `listRecentFile` and `recentLive`.
     */
    fun loadRecentFiles(extension: String?) {
        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), extension)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onFileError(e) }
            .subscribe { list -> onRecentSuccess(list) }
        disposables.add(disposable)
    }

    private fun onFileError(e: Throwable) {
        showError(e)
    }

    /**
     * Replaces the backing list first, so `searchRecent` and `removeRecentFile` act on these
     * results.
     */
    private fun onRecentSuccess(list: List<FileEntry>) {
        listRecentFile.clear()
        listRecentFile.addAll(list)
        recentLive.value = list
    }

    val listRecentFile: MutableList<FileEntry> = arrayListOf()

    val recentLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    /**
     * Like `removeDocument`, publishes the backing list instance itself.
     */
    fun removeRecentFile(item: FileEntry) {
        listRecentFile.remove(item)
        recentLive.value = listRecentFile
    }

    /**
     * Same recent-files source, keyed by `"image"`.
     */
    fun loadImages() {
        val disposable = MediaQueryHelper.recentFilesSource(getApplication<Application>(), "image")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onImageError(e) }
            .subscribe { list -> onImageSuccess(list) }
        disposables.add(disposable)
    }

    /**
     * `bucketNames` is replaced with every returned path before the empty check, so an empty
     * result also clears it. `imageLive` receives the whole list.
     */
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
        showError(e)
    }

    /**
     * Image entries as loaded; `bucketNames` below holds paths in the same order.
     */
    val imageLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    /**
     * Shared path list overwritten by `onImageSuccess`, `mapFilePathToImage`, `mapFileToImage` and
     * `mapListImageInBucket`. Whichever ran last decides its contents.
     */
    val bucketNames: MutableList<String> = arrayListOf()

    /**
     * Entries sharing the first entry's day, filled by `groupRecentByDate`.
     */
    val sameDateLive: MutableLiveData<List<FileEntry>> = MutableLiveData()

    /**
     * Each call goes through `changeFavorite`, which toggles. A second call therefore removes
     * these three folders again.
     */
    fun initDefaultBookmarks() {
        changeFavorite(File(StoragePaths.picturesDirectory))
        changeFavorite(File(StoragePaths.moviesDirectory))
        changeFavorite(File(StoragePaths.musicDirectory))
    }

    fun insertFileSpecial(
        lstData: List<FileSpecialModel>
    ) {
        // Inserts the rows on the IO dispatcher and returns before the insert finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertSpecial(lstData)
        }
    }

    /**
     * Queries the repository on the calling thread. `changeFavorite` calls it from its IO
     * coroutine.
     */
    fun isFavorite(path: String): Boolean {
        return repository.findFavorite(path) != null
    }

    fun getSpecialFile(path: String): FileSpecialModel? {
        return repository.findSpecial(path)
    }

    /**
     * Shows loading on the calling thread, then runs `DeleteFilesTask` on the IO dispatcher,
     * passing this ViewModel and `onDone` along.
     */
    fun deleteFiles(
        lstFileDelete: List<File>,
        onDone: ((Boolean) -> Unit)?
    ) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO, block = DeleteFilesTask(
            listFile = lstFileDelete,
            viewModel = this@GlobalViewModel,
            callback = onDone
        ))
    }

    fun deleteSpecialFiles(
        lstData: List<FileSpecialModel>,
        finish: (() -> Unit)?
    ) {
        // Runs `DeleteSpecialFilesTask` on the IO dispatcher; `finish` is handed to the task
        // unchanged.
        viewModelScope.launch(Dispatchers.IO, block = DeleteSpecialFilesTask(
            listFile = lstData,
            viewModel = this@GlobalViewModel,
            callback = finish
        ))
    }

    fun setPhotoPaths(
        list: List<String>,
        callback: () -> Unit
    ) {
        // Converts the strings to `File` objects before `MapFilePathToImage` runs on the IO
        // dispatcher.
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

    fun compressFiles(files: List<File>, dirPath: String, progress: (Int) -> Unit) {
        // `progress` is passed to `CompressTask` as its callback. `cancelZip` sets the flag read
        // through `ZipUtils`.
        viewModelScope.launch(Dispatchers.IO, block = CompressTask(
            listFile = files,
            path = dirPath,
            viewModel = this@GlobalViewModel,
            callback = progress
        ))
    }

    /**
     * Runs on the calling thread. The callback gets true only when the parent exists and
     * `makeFolder` returned a non-null folder.
     */
    fun createFolder(folderName: String, parent: File, callback: ((Boolean) -> Unit)?) {
        val newFile = if (parent.exists()) {
            val application = getApplication<Application>()
            parent.makeFolder(application, folderName)
        } else {
            null
        }
        callback?.invoke(newFile != null)
    }

    fun moveFiles(pathMove: String, files: List<File>, move: Boolean, callback: MultipleFileCallback) {
        viewModelScope.launch(Dispatchers.IO, block = MoveFile(
            files = files,
            move = move,
            viewModel = this@GlobalViewModel,
            toFolder = pathMove,
            callback = callback
        ))
    }

    /**
     * `pathOld` and `nameOld` both hold the last path segment, so `pathNew` is normally just
     * `newName`. For example, `/a/b/x.txt` renamed to `y.txt` gives `x.txt` replaced by `y.txt`.
     * `renameTo` keeps the file in its directory.
     */
    fun renameFile(newName: String, file: File, callback: ((Boolean) -> Unit)?) {
        val pathOld = file.name
        val nameOld = FilenameUtils.getName(file.path)
        val pathNew = pathOld.replace(nameOld, newName, false)
        val documentFile = DocumentFile.fromFile(
            file
        )
        val renamed = documentFile.renameTo(pathNew)
        // A favorite is moved by deleting the old row and inserting one whose last segment is
        // replaced. For example, `/a/b/x.txt` becomes `/a/b/y.txt`.
        val model = repository.findFavorite(file.path)
        if (model != null) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteFavorites(mutableListOf(FileFavoriteModel(model.path)))
                val favoriteNew =
                    model.path.replaceAfterLast(
                        File.separator,
                        newName
                    )
                repository.insertFavorites(
                    mutableListOf(
                        FileFavoriteModel(favoriteNew)
                    )
                )
            }
        }
        // The lookup runs on the calling thread, and the special-row update is left to
        // `RenameFile` on the IO dispatcher.
        val fileSpecial = repository.findSpecial(file.path)
        if (fileSpecial != null) {
            viewModelScope.launch(Dispatchers.IO, block = RenameFile(
                special = fileSpecial,
                file = file,
                fileName = newName,
                viewModel = this@GlobalViewModel
            ))
        }
        // Invoked with the rename result right away, before the repository coroutines above have
        // finished.
        callback?.invoke(renamed)
    }

    fun unzipFile(fileZip: File, dirPath: String, progress: (Int) -> Unit) {
        // `DeCompressTask` gets the archive, target directory and progress callback; `cancelZip`
        // affects it as well.
        viewModelScope.launch(Dispatchers.IO, block = DeCompressTask(
            file = fileZip,
            path = dirPath,
            viewModel = this@GlobalViewModel,
            callback = progress
        ))
    }

    fun exportApp(activity: Activity, appInfo: AppManager.AppInfo, callback: (Boolean, String?) -> Unit) {
        // `BackupTask` receives the activity, app info and callback and runs on the IO dispatcher.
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
        // Sorts a mutable copy, so the caller's list is untouched. It launches on the ViewModel's
        // default dispatcher, not IO.
        viewModelScope.launch(block = SortListDocuments(
            callback = callback,
            list = list.toMutableList(),
            query = currentExt
        ))
    }

    fun sortListRecentFiles(
        list: List<FileEntry>,
        currentExt: String,
        callback: (List<FileEntry>) -> Unit
    ) {
        // Same as `sortListDocuments`, for recent-file entries.
        viewModelScope.launch(block = SortListRecentFiles(
            callback = callback,
            list = list.toMutableList(),
            query = currentExt
        ))
    }

    /**
     * Loads the bucket's photos on the IO dispatcher, replaces `bucketNames` with their paths,
     * then runs the callback on the main thread. Readers see the new paths inside the callback.
     */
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

    /**
     * Sets a flag held by `ZipUtils` rather than by this ViewModel. It is not reset here, so it
     * applies to whatever compress or extract work reads it.
     */
    fun cancelZip() {
        ZipUtils.cancelled = true
    }

    fun mapRecentFilesToImage(list: List<FileEntry>, callback: () -> Unit) {
        // `MapRecentFileToImage` receives the entries, this ViewModel and the callback, and runs
        // on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO, block = MapRecentFileToImage(
            files = list,
            viewModel = this@GlobalViewModel,
            callback = callback
        ))
    }

    /**
     * Toggles the favorite: an absent path is inserted, a present one removed. The callback runs
     * on the main thread with true when the path is now a favorite.
     */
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
                value = isNotFavorite
            )
            )
        }
    }

    fun refreshStorageType(listType: List<Int>) {
        // Copies the list so later changes to the caller's list cannot affect the queued refresh.
        val list = listType.toList()
        viewModelScope.launch(
            Dispatchers.IO, block = FetchSizeQuickAccess(
            list = list,
            viewModel = this@GlobalViewModel
        )
        )
    }


    /**
     * Each category resource picks one size source, and unknown categories report 0. The
     * recent-file size uses the stored day limit, defaulting to 5. Trash and safe-box sizes come
     * from the current LiveData values, 0 before the first computation. Each pair is dispatched on
     * the main thread before the next category is measured.
     */
    internal suspend fun fetchSizeQuickAccess(quickAccessItems: List<Int>) {
        for (nameRes in quickAccessItems) {
            val sizePair: Pair<Int, Long>?
            if (nameRes == FileCategory.DOCUMENTS.nameRes) {
                sizePair = Pair(nameRes, MediaStoreQuery.getDocumentSize(getApplication()))
            } else if (nameRes == FileCategory.MUSIC.nameRes){
                sizePair = Pair(nameRes, MediaStoreQuery.getAudioSize(getApplication()))
            } else if (nameRes == FileCategory.PHOTOS.nameRes){
                sizePair = Pair(nameRes, MediaStoreQuery.getImageSize(getApplication()))
            } else if (nameRes == FileCategory.VIDEOS.nameRes){
                sizePair = Pair(nameRes, MediaStoreQuery.getVideoSize(getApplication()))
            } else if (nameRes == FileCategory.APK.nameRes){
                sizePair = Pair(nameRes, MediaStoreQuery.getApkSize(getApplication()))
            } else if (nameRes == FileCategory.COMPRESSED.nameRes){
                sizePair = Pair(nameRes, MediaStoreQuery.getZipSize(getApplication()))
            } else if (nameRes == FileCategory.DOWNLOADS.nameRes) {
                sizePair = Pair(nameRes, MediaQueryHelper.getDefaultFolderSize())
            } else if (nameRes == FileCategory.APP_MANAGER.nameRes) {
                sizePair = Pair(nameRes, AppManager.getAppsSize(getApplication()))
            } else if (nameRes == FileCategory.RECENT_FILE.nameRes) {
                val dayLimit = PrefUtils.getInt("recent day limit", 5)
                val size = MediaStoreQuery.getRecentSize(getApplication(), dayLimit)
                sizePair = Pair(nameRes, size)
            } else if (nameRes == FileCategory.TRASH.nameRes) {
                sizePair = Pair(nameRes, trashSize.value ?: 0L)
            } else if (nameRes == FileCategory.SAFE_BOX.nameRes) {
                sizePair = Pair(nameRes, safeBoxSize.value ?: 0L)
            } else {
                sizePair = Pair(nameRes, 0L)
            }
            withContext(Dispatchers.Main, QuickAccessSizeDispatch(this, sizePair))
        }
    }

    // Collects the paths below dir (recursing into subdirectories) followed by the paths of dir's direct entries.
    internal suspend fun scanAllFiles(dir: String, context: Context): MutableList<String> {
        // Children are listed once. One `async` job per child recurses into folders or returns the
        // file's own path. `listFiles` returning null, for a non-directory or an unreadable one,
        // yields no children and an empty result.
        val files = mutableListOf<String>()
        coroutineScope {
            val dirFile: File = File(dir)
            val children: List<File> = dirFile.listFiles()?.toList() ?: emptyList()

            val jobs: List<Deferred<List<String>>> = children.map { f ->
                async {
                    if (f.isDirectory) {
                        scanAllFiles(f.path, context)
                    } else {
                        listOf(f.path)
                    }
                }
            }
            val deferredList = jobs.awaitAll()
            files.addAll(deferredList.flatten())

            // Adds every direct entry again after the job results. Trace: a root holding file `a`
            // and folder `s` with file `b` gives `[a, b, b, a, s]`. Files appear twice and folders
            // once, which is what the exactly-once filter in `scanAllFile` counts.
            for (entry: File in children) {
                files.add(entry.path)
            }
        }
        return files
    }

    /**
     * Keeps only files whose category key is `"image"`, replaces `bucketNames` with their paths in
     * input order, then invokes the callback on the main thread.
     */
    internal suspend fun mapFilePathToImage(allFiles: List<File>, callback: () -> Unit) {
        val result = ArrayList<File>()
        for (file in allFiles) {
            val imgKey = ApkChecker.getCategory(file.path)
            if (imgKey == "image"){
                result.add(file)
            }
        }
        bucketNames.clear()
        bucketNames.addAll(result.map { it.path })
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    /**
     * Same filtering and replacement as `mapFilePathToImage`, for `File` lists passed by
     * `mapFilesToImage`.
     */
    internal suspend fun mapFileToImage(results: List<File>, callback: () -> Unit) {
        val currentResults = ArrayList<File>()
        for (file in results) {
            val type = ApkChecker.getCategory(file.path)
            if (type == "image"){
                currentResults.add(file)
            }
        }
        bucketNames.clear()

        bucketNames.addAll(currentResults.map { it.path })
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    /**
     * Invokes the callback on whatever thread calls it.
     */
    internal fun mapBucketCallback(callback: () -> Unit, ) = callback()


    /**
     * Delegates to `MediaQueryHelper` with the application context; it runs on the caller's
     * thread.
     */
    internal fun loadBucketImages(folderKey: String): List<Photo> = MediaQueryHelper.listImagesInFolder(getApplication(), folderKey)

    /**
     * Invokes the callback directly on the calling thread.
     */
    internal fun mapRecentFileCallback(callback: () -> Unit) = callback()
}
