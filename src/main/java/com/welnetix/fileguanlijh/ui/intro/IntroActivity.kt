/*
 * Intro pager screen that ends in a privacy dialog and a storage-permission request. initView
 * skips straight to SplashActivity once "firt install" is false. Otherwise it sets up the pager
 * and indicator, and initData loads the privacy flag and wires the next button. On page index 2
 * the button opens the dialog, and its lambda requests permission. Whether the permission is
 * granted or denied, onPrivacyResult moves on to SplashActivity.
 */
package com.welnetix.fileguanlijh.ui.intro

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.ui.splash.SplashActivity
import com.welnetix.fileguanlijh.utils.CategoryHelper
import app.ui.base.BaseFileActivity
import ui.binding.IntroActivityBinding
import app.util.SettingsProvider
import sharedprefs.SharedPreferencesUtil
import adapter.IntroPagerAdapter
import prefs.PrefUtils
import dialog.DialogHelper

class IntroActivity : BaseFileActivity<IntroActivityBinding>() {

    /**
     * Overwritten from BB_BBS in initData and cleared after a denial. While false, page index 2 no
     * longer opens the dialog.
     */
    var privacyAccepted = true

    /**
     * For example, taps move the pager 0→1→2, and a tap on page 2 with the flag true shows the
     * dialog.
     */
    private val onNextClicked = { view: View ->
        // On the last page the dialog is shown instead of paging further
        if (binding.viewpager.currentItem == 2 && privacyAccepted) {
            showPrivacyDialog()
        } else {
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
        }
    }
    /**
     * Holds the caller's callback because the launcher is registered once and cannot capture a
     * per-request lambda. Only the pre-Android-11 path uses it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * Registered at construction, since registerForActivityResult must be called before the
     * activity starts. The result is true only when every requested permission is granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            permissionCallback?.invoke(granted.values.all { it })
        }

    /** Asks for the storage access the app works with: all files from Android 11, else read/write. */
    private fun requestPermission(callback: (Boolean) -> Unit) {
        // When all-files access is already held, the callback runs at once with no UI. Otherwise
        // the settings screen for this package opens, and access is checked again when it returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) callback(true)
            else activityLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            ) { callback(Environment.isExternalStorageManager()) }
        } else {
            // Set before launching so the result handler invokes this request's callback.
            permissionCallback = callback
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private fun showPrivacyDialog() {
        DialogHelper
            .newInstance { requestPermission { accepted -> onPrivacyResult(accepted) } }
            .showDialog(supportFragmentManager)
    }

    /**
     * Both outcomes reach splash. A denial also persists false under BB_BBS, so later launches
     * skip the dialog too.
     */
    private fun onPrivacyResult(accepted: Boolean) {
        if (accepted) goToSplash()
        else {
            privacyAccepted = false
            SharedPreferencesUtil.put(this, SharedPreferencesUtil.BB_BBS, false)
            goToSplash()
        }
    }

    override fun initView() {
        Log.e("initView", "initView")
        window.navigationBarColor = resources.getColor(R.color.color_primary)
        // finish() does not return early, so the pager setup below still runs.
        if (!PrefUtils.getBoolean("firt install", true)) {
            Log.e("initView2", "initView2")
            activityLauncher.launch(Intent(this, SplashActivity::class.java))
            finish()
        }
        SettingsProvider.setStatusBarFullscreen(this)
        binding.viewpager.adapter = IntroPagerAdapter(CategoryHelper.IntroTab.values().toList())
        binding.indicator.setViewPager(binding.viewpager)
        Log.e("initView3", "initView3")
    }

    override fun initData() {
        // A missing key counts as accepted.
        privacyAccepted = SharedPreferencesUtil.getBoolean(this, SharedPreferencesUtil.BB_BBS, true)
        binding.nextButton.setOnClickListener(onNextClicked)
    }

    override fun inflateBinding(): IntroActivityBinding {
        return IntroActivityBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Finishing removes the intro from the back stack.
     */
    fun goToSplash() {
        activityLauncher.launch(Intent(this, SplashActivity::class.java))
        finish()
    }
}
