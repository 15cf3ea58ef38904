/*
 * Keeps only the entries whose full path ApkChecker places in the "image" category, and puts their
 * paths into the view model's bucketNames. It then moves to the main dispatcher for the callback.
 */
package app.viewmodel

import app.media.ApkChecker
import app.model.FileEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapRecentFileToImage(
    val files: List<FileEntry>,
    val viewModel: GlobalViewModel,
    val callback: (() -> Unit)
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val images: List<FileEntry> = files.filter {
            when (ApkChecker.getCategory(it.path)) {
                "image" -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Clearing first makes this a full replacement, so names from an earlier call never
        // linger, and an empty or image-free input leaves bucketNames empty.
        viewModel.bucketNames.clear()
        viewModel.bucketNames.addAll(images.map { it.path })
        // the callback runs on the main thread
        withContext(Dispatchers.Main, MapRecentFileCallback(callback))
    }
}
