/*
 * Application class that defers first-run setup until either an EventBus String event "STAR"
 * arrives or the stored flag "first_open2" is true. Both paths run the same chain: PrefUtils.init,
 * language choice, default preferences, Koin start, then AppNavigator.navigate. PrefUtils must be
 * initialised first, because the later steps read and write through it. Separately, onCreate
 * navigates at once when "first_open" is stored as false.
 */
package com.welnetix.fileguanlijh

import android.app.Application
import com.google.gson.Gson
import com.welnetix.fileguanlijh.model.FileFilterModel
import com.welnetix.fileguanlijh.utils.CategoryHelper
import di.AppModule
import app.util.SettingsProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.AppNavigator
import sharedprefs.SharedPreferencesUtil
import language.LanguageHelper
import prefs.PrefUtils
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext

class FileManagerApp : Application() {
    /**
     * Acts only while "firt install" reads true, and a missing key counts as true. It sets "en"
     * first, then switches to the system language if that code is in lstCodeLanguage. For example,
     * a system language of "fr" that is listed is set and saved. An unlisted code keeps "en", and
     * save() is not called here.
     */
    fun setDefaultLanguage() {
        if (PrefUtils.getBoolean("firt install", true)) {
            LanguageHelper.getInstance(this).setLanguage("en")
            val systemLang = resources.configuration.locale.language
            for (code in LanguageHelper.lstCodeLanguage) {
                if (code == systemLang) {
                    LanguageHelper.getInstance(this).setLanguage(systemLang)
                    LanguageHelper.getInstance(this).save()
                    break
                }
            }
        }
    }

    /**
     * Gated by the same "firt install" flag, which this method reads but never clears, so it
     * writes again on every run while the flag stays true. The recent-files window defaults to 5.
     */
    fun initDefaultSettings() {
        if (PrefUtils.getBoolean("firt install", true)) {
            saveStorageInfo()
            initDefaultFileTypes()
            PrefUtils.putBoolean("show hidden file", true)
            PrefUtils.putBoolean("show bookmark", true)
            PrefUtils.putBoolean("show recent", true)
            PrefUtils.putBoolean("show file size", true)
            PrefUtils.putBoolean("show app icon in folder", true)
            PrefUtils.putBoolean("show folder size", true)
            PrefUtils.putBoolean("show full name", true)
            PrefUtils.putBoolean("show full date", true)
            PrefUtils.putBoolean("show password app", false)
            PrefUtils.putBoolean("show original source path", true)
            PrefUtils.putInt("recent day limit", 5)
        }
    }

    /**
     * Builds five DOCUMENT filters (.pdf, .txt, .docx, .xls, .ppt). Each takes its colour from its
     * own extension and the same flags true, true, false, and all are stored as one Gson JSON
     * array.
     */
    fun initDefaultFileTypes() {
        val typeModels = mutableListOf<FileFilterModel>()
        typeModels.add(
            FileFilterModel(
                FileFilterModel.FilterMode.DOCUMENT,
                ".pdf",
                SettingsProvider.getTypeColorId(".pdf"),
                true,
                true,
                false
            )
        )
        typeModels.add(
            FileFilterModel(
                FileFilterModel.FilterMode.DOCUMENT,
                ".txt",
                SettingsProvider.getTypeColorId(".txt"),
                true,
                true,
                false
            )
        )
        typeModels.add(
            FileFilterModel(
                FileFilterModel.FilterMode.DOCUMENT,
                ".docx",
                SettingsProvider.getTypeColorId(".docx"),
                true,
                true,
                false
            )
        )
        typeModels.add(
            FileFilterModel(
                FileFilterModel.FilterMode.DOCUMENT,
                ".xls",
                SettingsProvider.getTypeColorId(".xls"),
                true,
                true,
                false
            )
        )
        typeModels.add(
            FileFilterModel(
                FileFilterModel.FilterMode.DOCUMENT,
                ".ppt",
                SettingsProvider.getTypeColorId(".ppt"),
                true,
                true,
                false
            )
        )
        PrefUtils.saveFileTypes(Gson().toJson(typeModels))
    }


    /**
     * Stores the CategoryHelper file-type list for this context, serialised to JSON.
     */
    fun saveStorageInfo() {
        PrefUtils.saveStorage(
            Gson().toJson(
                CategoryHelper.getFileTypes(
                    this
                )
            )
        )
    }

    /**
     * Koin's startKoin throws if a global Koin context is already running, so this may run only
     * once per process.
     */
    fun initKoin() {
        startKoin {
            androidContext(this@FileManagerApp)
            modules(AppModule.create())
        }
    }

    // Runs the deferred startup once the "STAR" event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionFinish(event: String) {
        // Any other String posted on the bus is ignored.
        if (event=="STAR"){
            // Must come before setDefaultLanguage and initDefaultSettings, since both use
            // PrefUtils.
            PrefUtils.init(this)
            setDefaultLanguage()
            initDefaultSettings()
            initKoin()
            AppNavigator.navigate(this@FileManagerApp)
        }
    }
    override fun onCreate() {
        super.onCreate()
        // Registered before anything else so a later "STAR" post reaches onActionFinish on the
        // main thread.
        EventBus.getDefault().register(this)
        // Defaults to true, so a fresh install does not navigate here.
        val isFirstOpen = SharedPreferencesUtil.getBoolean(this, "first_open", true)
        if (!isFirstOpen) {
            AppNavigator.navigate(this)
        }
        // Defaults to false, so the direct setup below runs only after this key has been stored as
        // true.
        val isFirst2 = SharedPreferencesUtil.getBoolean(
            this, "first_open2", false
        )
        if (isFirst2) {
            PrefUtils.init(this)
            setDefaultLanguage()
            initDefaultSettings()
            initKoin()
            AppNavigator.navigate(this@FileManagerApp)
        }
    }
}
