/*
 * Shows a full-screen or half-screen splash ad and then moves on to IntroActivity. onCreate gets
 * an ad loader from AdSdkManager, parseIntent lets the launching intent override the ad code id
 * and display flags, and loadSplashAd requests the ad with a 3000 timeout. An error, a timeout, a
 * skip, the end of the countdown, or a return to the screen after it was stopped all end in
 * navigateToIntro. Click-eye support is shared through the ClickEyeManager singleton, which is
 * reset before each load and read again when leaving.
 */
package com.welnetix.fileguanlijh.ui.mystart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.ui.intro.IntroActivity;

import ad.AdSdkManager;
import ad.ClickEyeManager;
import ad.ScreenUtils;
import ad.ToastUtils;

import java.lang.ref.SoftReference;

public class SplashActivity3 extends Activity {

    private FrameLayout splashContainer;
    private TTAdNative adNative;

    private LinearLayout halfSizeLayout;
    private FrameLayout halfSizeContainer;

    private boolean hasStopped;
    public static Context appContext;

    /**
     * Replaced in parseIntent by the splash_rit extra whenever that extra is non-empty.
     */
    private String codeId = "YOUR_SPLASH_CODE_ID"; // 开屏广告id
    /**
     * parseIntent overwrites this with the is_express extra whenever an intent is present, so a
     * launch without that extra ends up false rather than true.
     */
    private boolean expressMode = true; // 是否使用模板渲染

    /**
     * When true, the ad view goes into halfSizeContainer and the full-size container is hidden.
     */
    private boolean halfSize = false;

    /**
     * Set from the is_splash_click_eye extra; it decides whether navigateToIntro may hold the
     * screen open for the click-eye animation.
     */
    private boolean clickEye = false;

    /**
     * Kept from onSplashAdLoad.
     */
    private TTSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash3);
        appContext =this;
        splashContainer = findViewById(R.id.splash_container);

        halfSizeLayout = findViewById(R.id.splash_half_size_layout);
        halfSizeContainer = findViewById(R.id.splash_container_half_size);

        // Initialize the ad loader
        adNative = AdSdkManager.getInstance().createAdNative(this);
        // parseIntent must run before loadSplashAd, because it chooses the code id and the slot
        // sizing that the request uses.
        parseIntent();
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // hasStopped is set once the activity has been stopped, for example when something opened
        // from the ad covers it. Coming back then goes straight to the intro instead of showing
        // the ad again.
        if (hasStopped) {
            navigateToIntro();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hasStopped = true;
    }

    /**
     * Set in showSplashAd to the ClickEyeManager singleton.
     */
    private ClickEyeManager clickEyeManager;
    // Handles the start and finish of the splash ad's click-eye animation.
    private static class ClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference, so the listener that the ad holds does not keep the activity strongly
         * reachable; every use checks get() for null.
         */
        private SoftReference<Activity> activityRef; // Activity showing the ad
        private TTSplashAd splashAd;
        private View splashView;
        private boolean clickEyeEnabled = false; // Whether click-eye mode was requested
    
        public ClickEyeListener(Activity activity, TTSplashAd splashAd, View splashView, boolean clickEyeEnabled) {
            activityRef = new SoftReference(activity);
            this.splashAd = splashAd;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }
    
        // Close the ads page.
        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    
        // Start the click-eye animation of the splash view
        private void startClickEyeAnimation() {
            // Runs only while the activity, the ad and the view are all still available; otherwise
            // no animation starts.
            if (activityRef.get() != null && splashAd != null && splashView != null) {
                ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
                ViewGroup rootView = activityRef.get().findViewById(android.R.id.content);
                // The view is animated inside the activity's content root. When the animation
                // ends, the ad is told through splashClickEyeAnimationFinish.
                clickEyeManager.startAnimation(splashView, rootView, rootView, new ClickEyeManager.ClickEyeAnimationCallback() {
                    @Override
                    public void onAnimationUpdate(int currentTimeDis) {
                        // Animation progress callback
                    }
    
                    @Override
                    public void onAnimationEnd() {
                        if (splashAd != null) {
                            splashAd.splashClickEyeAnimationFinish();
                        }
                    }
                });
            }
        }
    
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) { // Records whether the ad supports click-eye
            // Stores the ad's click-eye support in the singleton, where navigateToIntro and
            // onSplashClickEyeAnimationFinish read it.
            ClickEyeManager.getInstance().setSupported(isSupport);
            return false;
        }
    
        @Override
        public void onSplashClickEyeAnimationStart() {
            if (clickEyeEnabled) {
                startClickEyeAnimation();
            }
        }
    
        @Override
        public void onSplashClickEyeAnimationFinish() {
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            boolean isSupportedClickEye = clickEyeManager.isSupported();
            // The activity is closed here only when click-eye was requested and the ad supports
            // it. The manager is released in every case.
            if (clickEyeEnabled && isSupportedClickEye) {
                finishActivity();
            }
            clickEyeManager.release();
        }
    }
    

    // Extract relevant configuration
    private void parseIntent() {
        // A null intent keeps the field defaults. For example, extras with is_half_size=true and
        // no is_express give halfSize=true and expressMode=false.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String rit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(rit)) {
            codeId = rit;
        }
        expressMode = intent.getBooleanExtra("is_express", false);
        halfSize = intent.getBooleanExtra("is_half_size", false);
        clickEye = intent.getBooleanExtra("is_splash_click_eye", false);
    }

    // Leave the splash screen and open the intro page
    private void navigateToIntro() {
        // If click-eye was requested and the ad supports it, this returns without leaving, and the
        // click-eye listener finishes the activity later. If it was requested but not supported, a
        // toast is shown and the manager released before moving on. If it was not requested, the
        // app goes straight to IntroActivity.
        boolean supportClickEye = ClickEyeManager.getInstance().isSupported();
        if (clickEye) {
            if (!supportClickEye) {
                ToastUtils.show(this, "物料不支持点眼，直接返回到主界面");
                ClickEyeManager.getInstance().release();
            } else {
                return;
            }
        }
        Intent intent = new Intent(this, IntroActivity.class);
        startActivity(intent);
        if (splashContainer != null) {
            // Detaches the ad view before the activity finishes.
            splashContainer.removeAllViews();
        }
        finish();
    }

    private void showSplashAd(TTSplashAd ad, View splashView) {
        // A null view makes this do nothing; the placement branch in onSplashAdLoad then sends the
        // user to the intro.
        if (ad == null || splashView == null) {
            return;
        }
        // The full-size container, not the ad's own view, is what the click-eye listener will
        // animate.
        ad.setSplashClickEyeListener(new ClickEyeListener(this,ad, splashContainer,clickEye));
        clickEyeManager  = ClickEyeManager.getInstance();
        clickEyeManager.attach(ad, splashView, getWindow().getDecorView());
    }

    private void loadSplashAd() {
        // Resets support to false so a value left by an earlier ad cannot carry over;
        // isSupportSplashClickEye sets it again for the new ad.
        ClickEyeManager.getInstance().setSupported(false);
        AdSlot adSlot = null;
        if (expressMode) {
            // Express mode asks for a view the size of the screen as reported by ScreenUtils. The
            // other branch asks for a fixed 1080 by 1920 image.
            float expressWidth = ScreenUtils.getWidth(this);
            float expressHeight = ScreenUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // 3000 is the load timeout in milliseconds; if it runs out, onTimeout sends the user to
        // the intro.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("SplashActivity", String.valueOf(message));
                navigateToIntro();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("SplashActivity", "开屏广告请求成功");
                Log.i("onSplashAdLoad", "onSplashAdLoadok");
                // A null ad returns without navigating, so the splash screen stays as it is.
                if (ad == null) {
                    return;
                }
                splashAd = ad;
                View splashView = ad.getSplashView();
                // Attaches the click-eye listener before the view is placed in a container.
                showSplashAd(splashAd, splashView);

                // placing the splash ad into the application.
                if (halfSize) {
                    // If the view or the container is missing, or the activity is already
                    // finishing, nothing is shown and the user goes to the intro. Otherwise the
                    // half-size layout is shown and the full-size container hidden.
                    if (splashView == null || halfSizeContainer == null || isFinishing()) {
                        navigateToIntro();
                    } else {
                        halfSizeLayout.setVisibility(View.VISIBLE);
                        halfSizeContainer.setVisibility(View.VISIBLE);
                        if (splashContainer != null) {
                            splashContainer.setVisibility(View.GONE);
                        }
                        halfSizeContainer.removeAllViews();
                        halfSizeContainer.addView(splashView);
                    }
                } else {
                    if (splashView == null || splashContainer == null || isFinishing()) {
                        navigateToIntro();
                    } else {
                        splashContainer.setVisibility(View.VISIBLE);
                        if (halfSizeLayout != null) {
                            halfSizeLayout.setVisibility(View.GONE);
                        }
                        // Clearing the container first ensures it holds only this ad's view.
                        splashContainer.removeAllViews();
                        splashContainer.addView(splashView);
                    }
                }
                // Set display interaction listener.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("SplashActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SplashActivity", "onAdShow");
                    }

                    // Skipping and the countdown ending both leave through navigateToIntro, which
                    // respects the click-eye rule.
                    @Override
                    public void onAdSkip() {
                        Log.d("SplashActivity", "onAdSkip");
                        navigateToIntro();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("SplashActivity", "onAdTimeOver");
                        navigateToIntro();
                    }
                });

                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) { // Download-type ad
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                navigateToIntro();
            }
        }, 3000);
    }
}
