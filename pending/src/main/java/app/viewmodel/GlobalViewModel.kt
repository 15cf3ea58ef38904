package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.manager.AppManager
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory
import com.welnetix.fileguanlijh.utils.MediaQueryHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.model.Photo
import prefs.PrefUtils
import app.media.ApkChecker
import app.media.MediaStoreQuery
import java.io.File

class GlobalViewModel(application: Application) : AndroidViewModel(application) {

    private suspend fun fetchSizeQuickAccess(quickAccessItems: List<Int>) {
        for (pos in quickAccessItems) {
            val sizePair: Pair<Int, Long>?
            if (pos == FileCategory.DOCUMENTS.nameRes) {
                sizePair = Pair(pos, MediaStoreQuery.getDocumentSize(getApplication()))
            } else if (pos == FileCategory.MUSIC.nameRes){
                sizePair = Pair(pos, MediaStoreQuery.getAudioSize(getApplication()))
            } else if (pos == FileCategory.PHOTOS.nameRes){
                sizePair = Pair(pos, MediaStoreQuery.getImageSize(getApplication()))
            } else if (pos == FileCategory.VIDEOS.nameRes){
                sizePair = Pair(pos, MediaStoreQuery.getVideoSize(getApplication()))
            } else if (pos == FileCategory.APK.nameRes){
                sizePair = Pair(pos, MediaStoreQuery.getApkSize(getApplication()))
            } else if (pos == FileCategory.COMPRESSED.nameRes){
                sizePair = Pair(pos, MediaStoreQuery.getZipSize(getApplication()))
            } else if (pos == FileCategory.DOWNLOADS.nameRes) {
                sizePair = Pair(pos, MediaQueryHelper.getDefaultFolderSize())
            } else if (pos == FileCategory.APP_MANAGER.nameRes) {
                sizePair = Pair(pos, AppManager.getAppsSize(getApplication()))
            } else if (pos == FileCategory.RECENT_FILE.nameRes) {
                val dayLimit = PrefUtils.getInt("recent day limit", 5)
                val size = MediaStoreQuery.getRecentSize(getApplication(), dayLimit)
                sizePair = Pair(pos, size)
            } else if (pos == FileCategory.TRASH.nameRes) {
                sizePair = Pair(pos, trashSize.value ?: 0L)
            } else if (pos == FileCategory.SAFE_BOX.nameRes) {
                sizePair = Pair(pos, safeBoxSize.value ?: 0L)
            } else {
                sizePair = Pair(pos, 0L)
            }
            withContext(Dispatchers.Main) {
                quickAccessSizeDispatch.postValue(sizePair)
            }
        }
    }

    // Collects the paths below dir (recursing into subdirectories) followed by the paths of dir's direct entries.
    private suspend fun scanAllFiles(dir: String, context: Context): MutableList<String> {
        val files = mutableListOf<String>()
        coroutineScope {
            val tmpFile: File = File(dir)
            val satList: List<File> = tmpFile.listFiles()?.toList() ?: emptyList()

            val jobs: List<Deferred<List<String>>> = satList.map { f ->
                async {
                    if (f.isDirectory) {
                        loadFilePaths(context, f.path)
                    } else {
                        listOf(f.path)
                    }
                }
            }
            val deferredList = jobs.awaitAll()
            files.addAll(deferredList.flatten())

            for (entry: File in satList) {
                files.add(entry.path)
            }
        }
        return files
    }

    private suspend fun mapFilePathToImage(allFiles: List<File>, callback: () -> Unit) {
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

    private suspend fun mapFileToImage(results: List<File>, callback: () -> Unit) {
        val currentResults = ArrayList<File>()
        for (this_file in results) {
            val ftype = ApkChecker.getCategory(this_file.path)
            if (ftype == "image"){
                currentResults.add(this_file)
            }
        }
        bucketNames.clear()

        bucketNames.addAll(currentResults.map { it.path })
        withContext(Dispatchers.Main) {
            callback()
        }
    }

    private fun mapBucketCallback(callback: () -> Unit, ) = callback()


    private fun loadBucketImages(folderKey: String): List<Photo> = MediaQueryHelper.listImagesInFolder(getApplication(), folderKey)

    private fun mapRecentFileCallback(callback: () -> Unit) = callback()
}
