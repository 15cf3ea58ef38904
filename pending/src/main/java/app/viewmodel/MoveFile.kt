package app.viewmodel

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import d3.h_2
import f3.d_2
import java.io.File
import kotlinx.coroutines.CoroutineScope

class MoveFile(
    val files: List<File>,
    val copy: Boolean,
    val viewModel: GlobalViewModel,
    val toFolder: String,
    val callback: h_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sources = mutableListOf<DocumentFile>()
        files.forEach {
            sources.add(DocumentFile.fromFile(it))
            viewModel.deleteFavorite(it.path)
        }
        if (copy) {
            d_2.H(sources, viewModel.getApplication<Application>(), DocumentFile.fromFile(
                File(toFolder)), false, callback)
        } else {
            d_2.e(sources, viewModel.getApplication<Application>(), DocumentFile.fromFile(
                File(toFolder)), false, callback)
        }
    }
}
