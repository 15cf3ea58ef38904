/*
 * Extracts one archive into the target path as a coroutine body. Each progress value from ZipUtils
 * is forwarded to the callback on the main thread through the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.media.ZipUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Each progress update is delivered to the callback on the main thread.
class DeCompressTask(
    private val file: File?,
    private val path: String?,
    private val viewModel: GlobalViewModel,
    private val callback: (progress: Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ZipUtils.unzip(file, File(path)) {
            // A separate launch per report; none run once the view model's scope is cancelled.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                callback(it)
            }
        }
    }
}
