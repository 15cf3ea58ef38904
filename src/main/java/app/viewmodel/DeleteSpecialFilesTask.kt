/*
 * Removes each special file from disk, then its repository records, and finally signals the
 * optional callback on the main thread.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.welnetix.fileguanlijh.model.FileSpecialModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteSpecialFilesTask(
    private val listFile: List<FileSpecialModel>,
    private val viewModel: GlobalViewModel,
    private val callback: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (e in listFile) {
            // The result of delete is not checked, so missing files do not stop the loop.
            File(e.pathSave).delete()
        }
        // Records are removed for the whole list whether or not each file was deleted.
        viewModel.repository.deleteSpecial(listFile)
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
