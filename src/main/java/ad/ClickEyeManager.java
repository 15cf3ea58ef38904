/*
 * Animates a splash ad from where it sat on screen down to a window one third of the screen wide
 * in the bottom-right corner. attach is called first and records the view's screen position and
 * size and the window's size. startAnimation then moves the view into the decor view, scales and
 * slides it over 300 ms, and finally places it in the given container at the end size. release
 * clears the stored sizes and the supported flag, so the next ad starts from a clean state.
 */
package ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import common.DpUtils;

/**
 * Shrinks a splash ad's view into a small window at the bottom-right corner of the screen (the
 * "click eye"), for ads that support it.
 */
public class ClickEyeManager {
    private static final long DURATION = 300;
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    /**
     * Set by the caller when an ad offers the shrink-to-corner window; read back through
     * isSupported.
     */
    private boolean supported;
    /**
     * Screen x and y of the splash view taken in attach; the animation starts from this point.
     */
    private final int[] originPos = new int[2];
    private int originWidth;
    private int originHeight;
    private int decorWidth;
    private int decorHeight;

    public interface ClickEyeAnimationCallback {
        void onAnimationUpdate(int currentTimeDis);

        void onAnimationEnd();
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public boolean isSupported() {
        return supported;
    }

    /** Keeps where the ad's view sits on the screen, the start of the animation. */
    public void attach(TTSplashAd ad, View splashView, View decorView) {
        splashView.getLocationOnScreen(originPos);
        originWidth = splashView.getWidth();
        originHeight = splashView.getHeight();
        decorWidth = decorView.getWidth();
        decorHeight = decorView.getHeight();
    }

    /**
     * Moves splashView onto decorView, shrinks it to a third of the screen width in the
     * bottom-right corner, then leaves it there in splashViewContainer.
     */
    public void startAnimation(View splashView, ViewGroup decorView, ViewGroup splashViewContainer,
                               ClickEyeAnimationCallback callback) {
        // A zero stored size means attach did not run or release cleared it, so the view's and
        // decor's current sizes are used instead.
        int startWidth = originWidth > 0 ? originWidth : splashView.getWidth();
        int startHeight = originHeight > 0 ? originHeight : splashView.getHeight();
        int screenWidth = decorWidth > 0 ? decorWidth : decorView.getWidth();
        int screenHeight = decorHeight > 0 ? decorHeight : decorView.getHeight();
        int margin = DpUtils.dpToPx(decorView.getContext(), 16);
        int endWidth = screenWidth / 3;
        // Keeps the ad's aspect ratio. Example: with a 1080×1920 view on a 1080-wide screen,
        // endWidth is 360 and endHeight is 360 × 1920 / 1080 = 640.
        int endHeight = startWidth > 0 ? endWidth * startHeight / startWidth : endWidth;
        // With a 16 dp margin at density 3 (48 px), endX = 1080 − 360 − 48 = 672.
        float endX = screenWidth - endWidth - margin;
        float endY = screenHeight - endHeight - margin;

        // The view is detached from its parent first, because addView rejects a view that still
        // has a parent.
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        decorView.addView(splashView, new ViewGroup.LayoutParams(startWidth, startHeight));
        // A top-left pivot makes the scale shrink toward the top-left corner, so setX and setY
        // keep tracking that corner.
        splashView.setPivotX(0);
        splashView.setPivotY(0);
        splashView.setX(originPos[0]);
        splashView.setY(originPos[1]);
        // Both axes use the width ratio (360 / 1080 = 0.333 in the example), so the height shrinks
        // to about endHeight too.
        float endScale = startWidth > 0 ? (float) endWidth / startWidth : 1f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            splashView.setScaleX(1 + (endScale - 1) * f);
            splashView.setScaleY(1 + (endScale - 1) * f);
            splashView.setX(originPos[0] + (endX - originPos[0]) * f);
            splashView.setY(originPos[1] + (endY - originPos[1]) * f);
            if (callback != null) {
                // Passes the elapsed play time in milliseconds, from 0 up to DURATION.
                callback.onAnimationUpdate((int) animation.getCurrentPlayTime());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The scaled view is swapped for an unscaled one sized endWidth × endHeight, so it
                // looks the same but now has its real small size.
                decorView.removeView(splashView);
                splashView.setScaleX(1);
                splashView.setScaleY(1);
                splashViewContainer.addView(splashView, new ViewGroup.LayoutParams(endWidth, endHeight));
                splashView.setX(endX);
                splashView.setY(endY);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void release() {
        // originPos and the decor sizes are left as they are; the next attach overwrites them.
        supported = false;
        originWidth = 0;
        originHeight = 0;
    }
}
