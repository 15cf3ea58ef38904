/*
 * Runs AppManager.backupApk as a coroutine body and relays its success flag and path to the
 * callback. The result is posted through the view model's scope, not the scope passed to invoke.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.manager.AppManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the backup and hands its result to the callback on the main thread.
class BackupTask(
    private val activity: Activity,
    private val appInfo: AppManager.AppInfo,
    private val viewModel: GlobalViewModel,
    private val callback: (success: Boolean, msg: String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppManager.backupApk(activity, appInfo) { success, path ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                callback(success, path)
            }
        }
    }
}
