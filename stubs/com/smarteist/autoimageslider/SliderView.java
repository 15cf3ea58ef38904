/*
 * Stand-in for smarteist AutoImageSlider's SliderView (com.smarteist.autoimageslider): a swipeable
 * pager over a SliderViewAdapter's pages that can move on by itself. Auto-cycling is on by
 * default and starts when an adapter is set; every scroll time (seconds) it moves to the next
 * page, wrapping to the first: direction 0, the one the app sets. The current-page listener hears
 * each page change. Only the members the app calls.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSliderPageListener pageListener;
    private boolean autoCycle = true;
    private boolean cycling;
    private long scrollTimeMs = 2000L;

    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            if (cycling) {
                handler.postDelayed(this, scrollTimeMs);
            }
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onSliderPageChanged(position);
                }
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
        if (autoCycle) {
            startAutoCycle();
        }
    }

    /** The one animation, the plain slide, is the pager's own. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** The app sets 0, forward, which is how the stand-in cycles. */
    public void setAutoCycleDirection(int direction) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMs = seconds * 1000L;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            stopAutoCycle();
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycleStep);
        cycling = true;
        handler.postDelayed(cycleStep, scrollTimeMs);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleStep);
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position, true);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleStep);
        super.onDetachedFromWindow();
    }
}
