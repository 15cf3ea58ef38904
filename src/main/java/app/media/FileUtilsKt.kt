@file:JvmName("FileUtilsKt")

package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.math.BigDecimal
import com.welnetix.fileguanlijh.R

/**
 * True only when no entry is a directory; an empty list returns true.
 */
fun List<File>.isSupported(): Boolean {
    for (f in this) {
        if (f.isDirectory)
            return false
    }
    return true
}

/**
 * Sums byte lengths, recursing into subdirectories. A directory whose listing returns null counts
 * as 0, and a plain or missing path returns length(), which is 0 for a missing file.
 */
fun File.sizeOf(): Long {
    var totalSpace: Long = 0
    if (isDirectory) {
        if (listFiles() != null) {
            for (file in listFiles()) {
                totalSpace += if (file.isFile) {
                    file.length()
                } else
                    file.sizeOf()
            }
        }
    } else {
        totalSpace = length()
    }
    return totalSpace
}

/**
 * Picks the largest binary unit whose value stays under 1024, e.g. 500 gives "500 Bytes" and 1536
 * gives "1.50 KB"; GB is the ceiling, so 2 TB reads "2048.00 GB".
 */
fun File.formatSize(): String {
    val size = sizeOf()
    val sizeKB = size.toDouble() / 1024
    val sizeMB = sizeKB / 1024
    val sizeGB = sizeMB / 1024
    return when {
        size < 1024 -> {
            "$size Bytes"
        }
        sizeKB < 1024 -> {
            "${BigDecimal(sizeKB).setScale(2, BigDecimal.ROUND_HALF_UP)} KB"
        }
        sizeMB < 1024 -> {
            "${BigDecimal(sizeMB).setScale(2, BigDecimal.ROUND_HALF_UP)} MB"
        }
        else -> {
            "${BigDecimal(sizeGB).setScale(2, BigDecimal.ROUND_HALF_UP)} GB"
        }
    }
}

/**
 * NEW_TASK lets a non-Activity context start the installer, and the read grant lets it open the
 * content Uri.
 */
fun File.installApk(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    val type = "application/vnd.android.package-archive"
    intent.setDataAndType(getUri(context), type)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    context.startActivity(intent)
}

fun File.getMimeType(): String {
    val extension: String
    if (ApkChecker.isApk(path)) {
        return "application/vnd.android.package-archive"
    } else {
        extension = MimeTypeMap.getFileExtensionFromUrl(path)
    }
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
}

fun File.openFile(context: Context) {
    // This suffix test is case-sensitive, so "APP.APK" takes the viewer branch below.
    if (name.endsWith(".apk")) {
        installApk(context)
    } else {
        try {
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                this
            )

            // The type is asked of the provider for the content Uri and may be null, leaving the
            // receiving app to infer it.
            val mimeType: String? = context.contentResolver.getType(uri)

            val intent = Intent()
            intent.apply {
                action = Intent.ACTION_VIEW
                setDataAndType(uri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as the provider not covering the file or no app handling the
            // intent, ends in a short toast.
            Toast.makeText(
                context,
                context.resources.getString(R.string.openFileError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

fun File.shareFile(context: Context){
    val intent = Intent()
    intent.action = Intent.ACTION_SEND

    val mimeType = getMimeType()
    intent.type = mimeType
    // Assigning flags replaces any flags already set rather than adding to them.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    val uri = getUri(context)
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    val chooser = Intent.createChooser(intent, null)
    context.startActivity(chooser)
}

/**
 * Every Uri is built before the intent; a RuntimeException from any getUri call or from starting
 * the chooser is swallowed, so nothing opens.
 */
fun List<File>.shareFiles(context: Context){
    try {
        val list: ArrayList<Uri> = ArrayList()
        forEach {
            list.add(it.getUri(context))
        }

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        val chooser = Intent.createChooser(intent, null)
        context.startActivity(chooser)
    } catch (e: RuntimeException) {
        // A link list over the binder limit fails as a RuntimeException wrapping
        // TransactionTooLargeException.

    }
}

fun File.getUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            this
        )
    } else {
        Uri.fromFile(this)
    }
}
