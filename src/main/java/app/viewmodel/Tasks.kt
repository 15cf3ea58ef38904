/*
 * Wraps GlobalViewModel calls as objects of suspend function type taking a CoroutineScope, so each
 * one can be passed around and invoked as a coroutine body. Each class holds its arguments as
 * properties, and its invoke forwards them to one GlobalViewModel member. MapBucketCallback is the
 * exception: it only calls its stored lambda. None of the invoke bodies uses the scope argument.
 */
package app.viewmodel

import android.content.Context
import app.model.Photo
import java.io.File
import kotlinx.coroutines.CoroutineScope

// The task classes GlobalViewModel launches; each body is one of its internal functions.

class ScanAllFiles(
    val pathDir: String,
    val viewModel: GlobalViewModel,
    val context: Context
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> = viewModel.scanAllFiles(pathDir, context)
}

class MapFilePathToImage(
    val list: List<File>,
    val viewModel: GlobalViewModel,
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.mapFilePathToImage(list, callback)
}

class MapFileToImage(
    val list: List<File>,
    val viewModel: GlobalViewModel,
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.mapFileToImage(list, callback)
}

class LoadBucketImages(
    val viewModel: GlobalViewModel,
    val bucketName: String?
) : suspend (CoroutineScope) -> List<Photo> {
    /**
     * A null bucket name is replaced by an empty string before the call.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Photo> = viewModel.loadBucketImages(bucketName ?: "")
}

class MapBucketCallback(
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The callback runs on whatever dispatcher invokes this step; no thread switch happens here.
     */
    override suspend fun invoke(scope: CoroutineScope) = callback()
}

/** The same main-thread callback step, as MapRecentFileToImage names it. */
typealias MapRecentFileCallback = MapBucketCallback

class FetchSizeQuickAccess(
    val list: List<Int>,
    val viewModel: GlobalViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchSizeQuickAccess(list)
}
