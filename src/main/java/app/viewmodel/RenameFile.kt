package app.viewmodel

import com.welnetix.fileguanlijh.model.FileSpecialModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FilenameUtils

class RenameFile(
    val temp: FileSpecialModel,
    val file: File,
    val fileName: String,
    val viewModel: GlobalViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FileSpecialModel(
            pathStorage = temp.pathStorage.replace(
                FilenameUtils.getName(
                    file.path
                ), fileName),
            pathSave = temp.pathSave.replace(
                FilenameUtils.getName(
                    file.path
                ), fileName), fileType = temp.fileType
        ).let {
            item ->
            viewModel.repository.deleteSpecial(listOf(temp))
            viewModel.repository.insertSpecial(listOf(item))
        }
    }
}
