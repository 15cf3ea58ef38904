/*
 * Copies or moves a batch of local files into one target folder with the SimpleStorage
 * DocumentFile list extensions, which report progress and outcome to the given
 * MultipleFileCallback.
 */
package app.viewmodel

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.callback.MultipleFileCallback
import com.anggrayudi.storage.file.copyTo
import com.anggrayudi.storage.file.moveTo
import java.io.File
import kotlinx.coroutines.CoroutineScope

class MoveFile(
    val files: List<File>,
    val move: Boolean,
    val viewModel: GlobalViewModel,
    val toFolder: String,
    val callback: MultipleFileCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sources = mutableListOf<DocumentFile>()
        files.forEach {
            sources.add(DocumentFile.fromFile(it))
            // On a move, each source's favorite entry is deleted by path while the list is built,
            // before the transfer starts, so this happens however the transfer ends.
            if (move) viewModel.deleteFavorite(it.path)
        }
        if (move) {
            // Both branches wrap toFolder as a File-backed DocumentFile and pass the same flag and
            // callback, so only the operation differs.
            sources.moveTo(viewModel.getApplication<Application>(), DocumentFile.fromFile(
                File(toFolder)), false, callback)
        } else {
            sources.copyTo(viewModel.getApplication<Application>(), DocumentFile.fromFile(
                File(toFolder)), false, callback)
        }
    }
}
