package app.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.backup.Backup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the backup and hands its result to the callback on the main thread.
class BackupTask(
    private val activity: Activity,
    private val appInfo: Backup.AppInfo,
    private val viewModel: GlobalViewModel,
    private val callback: (success: Boolean, msg: String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Backup.backupSingleApk(activity, appInfo) { success, path ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                callback(success, path)
            }
        }
    }
}
