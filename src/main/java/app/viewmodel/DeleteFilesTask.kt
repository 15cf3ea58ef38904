/*
 * Deletes each file, drops its favorite entry, then rescans the paths, hides loading and reports
 * one combined status on the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.media.MediaStoreQuery
import androidx.documentfile.provider.DocumentFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFilesTask(
    private val listFile: List<File>,
    private val viewModel: GlobalViewModel,
    private val callback: ((status: Boolean) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays true only if every delete succeeds; an empty list reports true.
        var deleted = true
        for (file in listFile) {
            // A failure does not stop the loop, so the remaining files are still attempted.
            if (!DocumentFile.fromFile(file).delete()) deleted = false
            // The favorite is removed even when the delete above failed.
            viewModel.deleteFavorite(file.path)
        }
        // Rescan the deleted paths and refresh on the main thread.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            for (file in listFile) {
                MediaStoreQuery.scanFile(viewModel.getApplication<Application>(), file.path, null)
            }
            // Loading is hidden before the callback sees the status.
            viewModel.hideLoading()
            callback?.invoke(deleted)
        }
    }
}
