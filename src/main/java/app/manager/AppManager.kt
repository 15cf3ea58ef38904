/*
 * Reads installed-app data from the package manager and acts on single apps by backing them up,
 * sharing, installing, opening, showing settings and uninstalling. getAppList merges launcher apps
 * with all installed packages, keeps one entry per package, filters on the system flag and maps
 * each entry to AppInfo. backupApk and shareApp copy the APK at AppInfo.sourceDir through
 * copyFile. installApk relies on getUriForFile, which on Android N and later needs a FileProvider
 * registered under the app's package name plus ".provider". uninstallApp passes the launcher's
 * result to onUninstallResult.
 */
package app.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import app.launcher.ActivityLauncher
import app.media.MediaStoreQuery
import app.media.shareFile
import app.media.sizeOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Holds no state, so every call works only from its arguments and the package manager.
 */
object AppManager {
    @JvmStatic
    fun backupApk(activity: Activity, app: AppInfo, callback: (Boolean, String) -> Unit) {
        // The path is built from the package name, so each app has its own backup file inside the
        // backup folder.
        val backupFile = File(
            MediaStoreQuery.StoragePaths.BackupFolderPath(activity),
            app.packageName + ".apk"
        )
        // The scan and the callback run even when the copy fails, so callers must check the
        // Boolean and not just the path.
        val copied = copyFile(app.sourceDir, backupFile)
        // The scan's completion lambda is empty, so the callback is called without waiting for the
        // scan to finish.
        MediaStoreQuery.scanFile(activity, backupFile.path) {}
        callback(copied, backupFile.path)
    }

    @JvmStatic
    fun isBackedUp(activity: Activity, app: AppInfo): Boolean {
        val file = File(
            MediaStoreQuery.StoragePaths.BackupFolderPath(activity),
            app.packageName + ".apk"
        )
        // Only checks that a file exists at the package-based path; it does not compare contents or
        // version.
        return file.exists()
    }

    /**
     * getApplicationInfo and getPackageInfo throw NameNotFoundException if a package is gone
     * between the query and the lookup, and the exception is not caught here.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppList(context: Context, filter: AppFilter?): List<AppInfo> {
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos = context.packageManager.queryIntentActivities(mainIntent, 0)

        // Launcher apps are added before the full installed list, so the first-seen rule below
        // keeps their entries; a package with two launcher activities is added twice and kept
        // once.
        val apps = ArrayList<ApplicationInfo>()
        for (info in resolveInfos)
            apps.add(
                context.packageManager.getApplicationInfo(
                    info.activityInfo.packageName,
                    0
                )
            )
        apps += context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // HashSet.add returns false for a package already seen, which drops the later duplicate.
        val seenPackages = HashSet<String?>()
        val combinedList = ArrayList<ApplicationInfo>()
        for (appInfo in apps) {
            if (seenPackages.add(appInfo.packageName)) {
                combinedList.add(appInfo)
            }
        }
        Log.d("TAG", "getApplicationsInDevice: ${combinedList.size}")
        // SYSTEM keeps the system packages, USER_INSTASLLED the others; ALL returns every package.
        return (if (filter == AppFilter.SYSTEM) {
            combinedList.filter {
                (it.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
            }
        } else if (filter == AppFilter.USER_INSTASLLED) {
            combinedList.filter {
                (it.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
            }
        } else {
            combinedList
        }).map {
            // The label, icon and package info are loaded for every kept package, so the cost
            // grows with the list; size is the length of the base APK at sourceDir only, and
            // File.length gives 0 if that file can't be read.
            AppInfo(
                it.flags,
                it.loadLabel(context.packageManager).toString(),
                it.sourceDir,
                it.packageName ?: "",
                context.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime,
                File(it.sourceDir).length(),
                it.loadIcon(context.packageManager)
            )
        }
    }

    /**
     * Adds up, for every installed package, the value sizeOf returns for its publicSourceDir.
     */
    @JvmStatic
    fun getAppsSize(context: Context): Long {
        var total = 0L
        context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).forEach {
            total += File(it.publicSourceDir).sizeOf()
        }
        return total
    }

    @JvmStatic
    fun installApk(context: Context, path: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            getUriForFile(context, File(path)),
            "application/vnd.android.package-archive"
        )
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openApp(context: Context, packageName: String) {
        try {
            // If the package has no launch intent, the store page for it is opened; any exception
            // from either start is caught and only printed.
            val i = context.packageManager.getLaunchIntentForPackage(packageName)
                ?: Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openInMarket(context: Context, packageName: String) {
        // The market scheme is tried first; if no app handles it, the web store URL is used, and
        // that second start is not wrapped in a try.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    @JvmStatic
    fun openAppSettings(activity: Activity, packageName: String) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Shows the general app list when no screen handles the per-package details action.
            activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    @JvmStatic
    fun shareApp(activity: Activity, app: AppInfo) {
        // The copy lives in an "apkShared" folder under the cache dir; copyFile's result is not
        // checked before sharing.
        val file =
            File(activity.cacheDir.path + File.separator + "apkShared" + File.separator + app.packageName + ".apk")
        // A copy already in the cache is shared as is, so a stale file of the same package is not
        // refreshed.
        if (!file.exists()) {
            copyFile(app.sourceDir, file)
        }
        file.shareFile(activity)
    }

    @JvmStatic
    fun uninstallApp(
        activityLauncher: ActivityLauncher<Intent, ActivityResult>,
        packageName: String,
        unInstallSuccess: (Unit) -> Unit
    ) {
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
        intent.data = Uri.parse("package:$packageName")
        // EXTRA_RETURN_RESULT makes the uninstaller return a result code, which onUninstallResult
        // checks.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        activityLauncher.launch(intent) {
            onUninstallResult(unInstallSuccess, it)
        }
    }

    @JvmStatic
    fun onUninstallResult(
        unInstallSuccess: (Unit) -> Unit,
        result: ActivityResult,
    ) {
        // Cancel or failure codes call nothing, so the caller only hears about a successful
        // uninstall.
        if (result.resultCode == Activity.RESULT_OK) unInstallSuccess(Unit)
    }


    /**
     * Returns false when the target can't be created or an IOException occurs; other exceptions
     * reach the caller. The output stream truncates an existing target, so an old backup is
     * replaced.
     */
    fun copyFile(sourcePath: String?, targetFile: File): Boolean {
        val originalFile = File(sourcePath)
        try {
            val parent = targetFile.parentFile
            if (!parent.exists()) {
                // The mkdirs result is not checked; if it fails, createNewFile below throws an
                // IOException and the method returns false.
                parent.mkdirs()
            }
            if (!targetFile.exists()) {
                if (!targetFile.createNewFile()) return false
            }
            FileInputStream(originalFile).use { `is` ->
                FileOutputStream(targetFile).use { os ->
                    val buff = ByteArray(2048)
                    var read: Int
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the bytes just read, at most 2048.
                    while (`is`.read(buff).also { read = it } > 0) {
                        os.write(buff, 0, read)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * On N and later the authority must match a provider declared in the manifest, or FileProvider
     * throws; older versions get a plain file URI.
     */
    fun getUriForFile(context: Context, file: File) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider", file
        )
        else Uri.fromFile(file)


    enum class AppFilter {
        ALL,
        USER_INSTASLLED,
        SYSTEM
    }

    /**
     * The no-arg constructor leaves flags set to FLAG_SYSTEM and every other field null.
     */
    class AppInfo() : Parcelable {
        var flags = ApplicationInfo.FLAG_SYSTEM.toInt()
        var label: String? = null
        var sourceDir: String? = null
        var packageName: String? = null
        var installTime: Long? = null
        var size: Long? = null
        var icon: Drawable? = null
        constructor(
            flags: Int,
            label: String?,
            sourceDir: String?,
            packageName: String?,
            installTime: Long?,
            size: Long?,
            icon: Drawable?
        ) : this() {
            this.flags = flags
            this.label = label
            this.sourceDir = sourceDir
            this.packageName = packageName
            this.installTime = installTime
            this.size = size
            this.icon = icon
        }

        /**
         * Fields are read in the order writeToParcel writes them: an int, three strings, two
         * values, then a parcelable; changing one side without the other breaks this.
         */
        constructor(parcel: Parcel) : this() {
            flags = parcel.readInt()
            label = parcel.readString()
            sourceDir = parcel.readString()
            packageName = parcel.readString()
            // readValue pairs with writeValue, which stores a type tag, so a null Long comes back
            // as null.
            installTime = parcel.readValue(Long::class.java.classLoader) as Long?
            size = parcel.readValue(Long::class.java.classLoader) as Long?
            val icon = parcel.readParcelable<Bitmap?>(AppInfo::class.java.classLoader)
            // The icon is always a BitmapDrawable after unparcelling; a null bitmap gives a
            // drawable with no bitmap, not a null icon.
            this.icon = BitmapDrawable(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(flags)
            parcel.writeString(label)
            parcel.writeString(sourceDir)
            parcel.writeString(packageName)
            parcel.writeValue(installTime)
            parcel.writeValue(size)
            // Any Drawable is drawn into a bitmap; a null icon writes null.
            parcel.writeParcelable(icon?.toBitmap(), i)
        }

        /**
         * Android uses this CREATOR to rebuild AppInfo objects and arrays from a Parcel.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppInfo?> = object : Parcelable.Creator<AppInfo?> {
                override fun createFromParcel(parcel: Parcel): AppInfo? {
                    return AppInfo(parcel)
                }

                override fun newArray(i: Int): Array<AppInfo?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
}
