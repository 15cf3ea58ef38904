/*
 * Replaces a stored FileSpecialModel with one whose paths carry a new name, by deleting the old
 * record and inserting the new one. No file on disk is touched here.
 */
package app.viewmodel

import com.welnetix.fileguanlijh.model.FileSpecialModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class RenameFile(
    val special: FileSpecialModel,
    val file: File,
    val fileName: String,
    val viewModel: GlobalViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // replaceAfterLast swaps only the final segment, so "/sdcard/Docs/old.txt" with fileName
        // "new.txt" becomes "/sdcard/Docs/new.txt", and fileType is carried over unchanged.
        FileSpecialModel(
            pathStorage = special.pathStorage.replaceAfterLast(
                File.separator, fileName),
            pathSave = special.pathSave.replaceAfterLast(
                File.separator, fileName), fileType = special.fileType
        ).let {
            item ->
            viewModel.repository.deleteSpecial(listOf(special))
            viewModel.repository.insertSpecial(listOf(item))
        }
    }
}
