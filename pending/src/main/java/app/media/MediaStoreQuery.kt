package app.media

import android.content.Context
import android.os.Environment
import java.io.File

object MediaStoreQuery {
    object StoragePaths {
        val documentsDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path
        val downloadsDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        val picturesDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        val musicDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
        val moviesDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path
        object TrashFolderPath: (Context) -> String {
            override fun invoke(context: Context): String {
                val trashFolder = File(context.filesDir.parent + File.separator + "Trash")
                if (!trashFolder.exists())
                    trashFolder.mkdir()
                return trashFolder.path
            }
        }

        object BackupFolderPath: (Context) -> String {
            override fun invoke(context: Context): String {
                val path = File(context.filesDir.parent + File.separator + "Backup_Apk")
                if (!path.exists())
                    path.mkdir()
                return path.path
            }
        }

        val ProtectedPathCheck: (String) -> Boolean = { path ->
            path == documentsDirectory
                    || path == downloadsDirectory
                    || path == picturesDirectory
                    || path == musicDirectory
                    || path == moviesDirectory
        }


    }
}
