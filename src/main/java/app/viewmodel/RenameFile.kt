package app.viewmodel

import com.welnetix.fileguanlijh.model.FileSpecialModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class RenameFile(
    val temp: FileSpecialModel,
    val file: File,
    val fileName: String,
    val viewModel: GlobalViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FileSpecialModel(
            pathStorage = temp.pathStorage.replaceAfterLast(
                File.separator, fileName),
            pathSave = temp.pathSave.replaceAfterLast(
                File.separator, fileName), fileType = temp.fileType
        ).let {
            item ->
            viewModel.repository.deleteSpecial(listOf(temp))
            viewModel.repository.insertSpecial(listOf(item))
        }
    }
}
