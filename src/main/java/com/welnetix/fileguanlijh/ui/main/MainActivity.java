/*
 * Runs the app's main screen. It hosts a navigation drawer that routes each item to another
 * screen, shows a banner ad, and reacts to event-bus actions and package changes. initView
 * registers with EventBus and a PackageReceiver, loads the app list, seeds default bookmarks once,
 * opens a file passed in the launching intent, and then starts the ad pipeline. That pipeline runs
 * loadBannerAd, then onNativeExpressAdLoad, which stores expressAd, calls setupExpressAd and then
 * renderExpressAd. A successful render puts the ad view into expressContainer. initData wires the
 * action bar and the drawer, and onBackPressed and onDestroy undo the registrations.
 */
package com.welnetix.fileguanlijh.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.manager.AppManager;
import app.media.MediaStoreQuery;
import app.ui.base.BaseActivity;
import app.ui.main.MainViewModel;

import action.OpenAction;
import action.ScanAction;

import ad.AdSdkManager;
import ads.DislikeDialog;
import ad.ToastUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.ui.appmanager.AppManagerActivity;
import com.welnetix.fileguanlijh.ui.dialog.LinsActivity;
import com.welnetix.fileguanlijh.ui.dialog.YisiActivity;
import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;
import com.welnetix.fileguanlijh.ui.setting.SettingActivity;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;
import com.welnetix.fileguanlijh.ui.trash.SpecialActivity;
import com.welnetix.fileguanlijh.utils.PackageReceiver;

import event.ActionEvent;

import kotlin.Unit;

import ui.dialog.RequestDialog;

import event.EventBus;
import event.NotifyListener;

import prefs.PrefUtils;

import ui.binding.ActivityMainBinding;

import app.util.SettingsProvider;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements NotifyListener {

    /**
     * Created in initView. onBackPressed and onDestroy call unregister on it, so both rely on
     * initView having run first.
     */
    public PackageReceiver receiver;

    /**
     * Set by initAdNative. It must be set before loadBannerAd, which calls loadBannerExpressAd on
     * it directly.
     */
    public TTAdNative adNative;
    /**
     * Holds the first ad of the latest successful load. renderExpressAd checks it for null, so
     * nothing renders before a load succeeds.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Found in initBannerContainer before the first load. loadBannerAd, the error path, the render
     * callback and the dislike callbacks all clear it, so it only ever shows the latest ad.
     */
    public FrameLayout expressContainer;

    /**
     * Set just before each render, so the render callbacks log elapsed render time. For example,
     * set at 1000 and succeeding at 1250 logs 250 ms.
     */
    public long lastLoadTime = 0;
    /**
     * Flips to true on the first download-progress callback and is never reset in this class.
     */
    public boolean downloadStarted = false;

    /**
     * Runs from the "set now" button of the safe-box prompt. It closes the prompt first, then
     * calls checkSafeBoxAccess with true.
     */
    private void onSetPasswordClicked(RequestDialog dialog, HashMap mapExtra) {
        dialog.dismiss();
        checkSafeBoxAccess(true);
    }

    /**
     * Called by PassCodeActivity's result callback. The password argument is not inspected here;
     * reaching this point simply opens the safe-box directory in SpecialActivity.
     */
    private void openSafeBoxAfterPasscode(String password) {
        String safeBoxDir = MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(this);
        SpecialActivity.start(this, safeBoxDir);
    }


    /**
     * Closes the drawer before acting on the item. Every branch returns false, so the tapped item
     * is not kept as the selected one. The trash and safe-box items both open SpecialActivity,
     * each with its own directory.
     */
    private boolean onDrawerItemSelected(MenuItem menuItem) {

        if (binding.mainLayout.isOpen()) {
            binding.mainLayout.close();
        }

        int id = menuItem.getItemId();

        if (id == R.id.nav_trash) {
            String trashDir = MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(this);
            SpecialActivity.start(this, trashDir);

            return false;
        } else if (id == R.id.nav_safe_box) {
            // An empty or missing value under "password open app" means no safe-box password is
            // stored. In that case the user is asked to set one instead of being sent to the
            // passcode screen.
            if (TextUtils.isEmpty(PrefUtils.getString("password open app"))) {

                new RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.safe_box))
                        .setMessage(getString(R.string.set_safebox_password_first))
                        .setConfirmAction(getString(R.string.cancel), dialog -> dialog.dismiss())
                        .setSubmitAction(getString(R.string.set_now), (dialog, map) -> onSetPasswordClicked(dialog, map))
                        .createDialog()
                        .showDialog(getSupportFragmentManager());

                return false;
            }
            // Passes the same preference key that the check above reads.
            PassCodeActivity.startForResult(this, "password open app", password -> openSafeBoxAfterPasscode(password));
        } else if (id == R.id.nav_app_manager) {
            // The app manager and settings screens go through activityLauncher, while the drop box
            // and drive items use plain startActivity.
            Intent intent = new Intent(this, AppManagerActivity.class);
            activityLauncher.launch(intent);

        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(this, SettingActivity.class);
            activityLauncher.launch(intent);
        } else if (id == R.id.nav_connect) {
            // If no activity can view the URL, startActivity throws, and the catch drops it so the
            // drawer stays usable.
            try {
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse("http://www.filemanager.example"));
                startActivity(openURL);
            } catch (Exception e) {
                // no browser available, ignore
            }
        } else if (id == R.id.nav_drop_box) {

            Intent intent = new Intent(this, YisiActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_google_drive) {

            Intent intent = new Intent(this, LinsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_other_app) {
            // Opens this app's own store listing. It tries the market: scheme first and falls back
            // to the https store page when no activity handles the market: link.
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        }
        return false;
    }


    /**
     * Observer for the trash size. It finds the tvSize text view inside the trash menu item's
     * action view and writes the formatted byte count there.
     */
    private void updateTrashSize(Long value) {
        AppCompatTextView trashSize = binding.navView.getMenu().findItem(R.id.nav_trash)
                .getActionView().findViewById(R.id.tvSize);
        trashSize.setText(SettingsProvider.formatFileSize(value));
    }

    /**
     * The safe-box size is only logged, tagged with the class's simple name.
     */
    private void logValueChanged(Long value) {
        Log.d(getClass().getSimpleName(), value.toString());
    }

    /**
     * Any package event reloads the full app list with the ALL filter; the event's details are not
     * read. The Unit return type lets this method serve as the receiver's Kotlin listener.
     */
    private Unit onPackageEvent(PackageReceiver.PackageEvent event) {

        fileViewModel.getValue().loadAppInfos(this, AppManager.AppFilter.ALL);

        return null;
    }

    /**
     * Attaches the ad's callbacks. Only a successful render changes the UI, and the dislike
     * handling always uses the SDK callback path (false). A download listener is added only for
     * download-type ads.
     */
    public final void setupExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A failed render only logs the elapsed time since lastLoadTime; the container is
                // left as it is.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - lastLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - lastLoadTime));
                //返回view的宽高 单位 dp
                expressContainer.removeAllViews();
                expressContainer.addView(view);
            }


        });

        configureDislike(ttNativeExpressAd, false);

        // For any interaction type other than download, the method returns here without a download
        // listener.
        if (ttNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress callback changes state; later callbacks see the flag
                // already set.
                if (!downloadStarted) {
                    downloadStarted = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * When dialogCallback is true, a custom DislikeDialog is built from the ad's dislike info.
     * When it is false, the SDK's own dislike flow is used via setDislikeCallback. Within this
     * class it is only called with false.
     */
    public final void configureDislike(TTNativeExpressAd ttNativeExpressAd, boolean dialogCallback) {
        if (dialogCallback) {

            DislikeInfo dislikeInfo = ttNativeExpressAd.getDislikeInfo();
            // With no dislike info or no filter words there is nothing to list, so no custom
            // dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    //用户选择过滤理由后移除广告
                    expressContainer.removeAllViews();
                }
            });
            dislikeDialog.setPromptListener(new DislikeDialog.PromptListener() {

                @Override
                public void onPromptSelected(PersonalizationPrompt personalizationPrompt) {
                }

            });

            ttNativeExpressAd.setDislikeDialog(dislikeDialog);

        } else {

            ttNativeExpressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {

                    // Whichever reason is chosen, the banner is removed. The enforce flag only
                    // adds a toast.
                    expressContainer.removeAllViews();
                    if (enforce) {
                        ToastUtils.show(MainActivity.this, "模版Banner 穿山甲sdk强制将view关闭了");
                    }
                }

                @Override
                public void onCancel() {
                    ToastUtils.show(MainActivity.this, "点击取消 ");
                }

                @Override
                public void onShow() {
                }
            });


        }
    }

    /**
     * Rendering is skipped until a load has stored an ad.
     */
    public final void renderExpressAd() {
        if (expressAd != null) {
            expressAd.render();
        }
    }

    @Override
    public ActivityMainBinding inflateBinding() {
        return ActivityMainBinding.inflate(LayoutInflater.from(this));
    }

    public final void initAdNative() {
        // Must run before loadBannerAd; initView calls it first for that reason.
        adNative = AdSdkManager.getInstance().createAdNative(this);
    }

    public final void initBannerContainer() {
        expressContainer = findViewById(R.id.express_container);
        // The slot id and the 600x55 size (in dp, per the builder comment) go straight into the
        // AdSlot.
        String codeId = "YOUR_BANNER_CODE_ID";
        loadBannerAd(codeId, 600, 55);

    }

    /**
     * Clears the old view, requests one banner for the given slot and size, and hands the first
     * result through setupExpressAd and renderExpressAd.
     */
    public final void loadBannerAd(String codeId, int width, int height) {

        //移除之前的view，注意：多次加载广告后需要手动移除之前广告返回的view对象，避免内存泄露
        expressContainer.removeAllViews();

        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //单位dp
                .build();
        //设置广告监听
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                // On a load error the container is cleared, so no stale banner stays on screen.
                expressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty result leaves expressAd and the container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                expressAd = ads.get(0);
                // 30 * 1000 gives 30000 ms, so the carousel interval is 30 seconds.
                expressAd.setSlideIntervalTime(30 * 1000);//设置轮播时间
                setupExpressAd(expressAd);//设置交互事件
                // The timestamp is taken after the listeners are attached and right before render,
                // so the logged times cover rendering only.
                lastLoadTime = System.currentTimeMillis();
                renderExpressAd();           //渲染广告
            }
        });
    }

    /**
     * For each signing signature, computes a "SHA" digest of its bytes and logs it Base64-encoded.
     * Base64.DEFAULT adds a trailing line break to each logged value. Any failure is only logged.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("HashKey", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("TAG", "printHashKey()", e);
        }

    }

    @Override
    public void initView() {
        super.initView();

        // Hides the search fragment's view at startup. This needs the layout to contain that
        // fragment with its view already created.
        getSupportFragmentManager().findFragmentById(R.id.frm_home_search).getView().setVisibility(View.GONE);
        EventBus.getInstance().register(this);
        fileViewModel.getValue().loadAppInfos(this, AppManager.AppFilter.ALL);

        // Writes false under "firt install" every time the screen initializes.
        PrefUtils.putBoolean("firt install", false);

        // The flag defaults to true, so default bookmarks are seeded on the first run only.
        // Clearing the flag afterwards stops later runs from seeding them again.
        if (PrefUtils.getBoolean("first init bookmark", true)) {
            fileViewModel.getValue().initDefaultBookmarks();
            PrefUtils.putBoolean("first init bookmark", false);
        }

        // keep the original icon colors in the navigation drawer
        binding.navView.setItemIconTintList(null);

        // The receiver is kept in a field so that onBackPressed and onDestroy can unregister it.
        receiver = new PackageReceiver();
        receiver.register(this);
        receiver.setListener(event -> onPackageEvent(event));

        // When the activity is launched with a data URI, it is resolved to a file path.
        // StorageActivity then opens on the file's parent directory with that file. An empty path
        // skips this.
        if (getIntent().getData() != null) {
            String path = SettingsProvider.getRealPathFromUri(this, getIntent().getData());

            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                StorageActivity.start(this, f.getParent(), f);
            }
        }


        // The ad client is created before the container lookup and the banner load, because
        // loadBannerAd uses both.
        initAdNative();
        initBannerContainer();
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    /**
     * Event-bus callback. A ScanAction triggers a media scan of its path, an OpenAction opens its
     * path as a file, and other action types are ignored.
     */
    @Override
    public void notifyAction(Object action) {
        if (action instanceof ScanAction) {
            MediaStoreQuery.scanFile(this, ((ScanAction) action).path, null);
        } else if (action instanceof OpenAction) {
            openFile(new File(((OpenAction) action).path));
        }
    }

    @Override
    public void observeViewModel() {
        // Trash size drives the drawer's size label, while safe-box size only goes to the log.
        fileViewModel.getValue().getTrashSize().observe(this, value -> updateTrashSize(value));
        fileViewModel.getValue().getSafeBoxSize().observe(this, value -> logValueChanged(value));
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Only when the drawer is closed does it finish the
        // activity and drop both registrations.
        if (binding.mainLayout.isOpen())
            binding.mainLayout.close();
        else {
            finish();
            EventBus.getInstance().unregister(this);
            receiver.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here as well, covering exits that do not go through onBackPressed.
        EventBus.getInstance().unregister(this);
        receiver.unregister(this);
    }

    @Override
    public void initData() {

        // Logs the signing hash each time initData runs.
        printHashKey();

        binding.contentMain.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                // The drawer opens only while the left drawer is unlocked, so a locked drawer
                // ignores the back button in the action bar.
                if (binding.mainLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED)
                    binding.mainLayout.openDrawer(GravityCompat.START);
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onSearch(String query) {
                // Marks the empty state from whether the query is empty, then passes the query to
                // the main view model's search.
                ActionEvent.setEmptyState(query.isEmpty());
                viewModel.search(query);
            }
        });

        // Routes drawer taps to onDrawerItemSelected, whose false return keeps items unselected.
        binding.navView.setNavigationItemSelectedListener(item -> onDrawerItemSelected(item));
    }


}
