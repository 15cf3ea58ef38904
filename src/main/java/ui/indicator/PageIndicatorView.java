package ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.layout.LayoutConfig;
import app.layout.SavedLayoutState;

/**
 * Page indicator: one dot per page of a ViewPager2, the current page drawn in the selected
 * colour. Attributes are read by AttributesLoader, the size by IndicatorMeasurer and the dots are
 * drawn by IndicatorDrawer; a tap on a dot turns the pager to that page.
 */
public class PageIndicatorView extends View {

    public final LayoutConfig config = new LayoutConfig();
    public final IndicatorDrawer drawer = new IndicatorDrawer(config);
    public final IndicatorMeasurer measurer = new IndicatorMeasurer();
    public ViewPager2 viewPager;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new AttributesLoader(config).load(context, attrs);
        config.setPaddingLeft(getPaddingLeft());
        config.setPaddingRight(getPaddingRight());
        config.setPaddingTop(getPaddingTop());
        config.setPaddingBottom(getPaddingBottom());
        drawer.setClickListener(position -> {
            if (viewPager != null) viewPager.setCurrentItem(position);
        });
    }

    /**
     * Follows the pager, whose adapter is set and keeps its pages: the count is the adapter's item
     * count and the selection is its current page.
     */
    public void setViewPager(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        config.setCount(pager.getAdapter().getItemCount());
        requestLayout();
        setSelection(pager.getCurrentItem());
    }

    /**
     * Selected, selecting and last-selected positions all move to the page, so exactly one dot is
     * drawn selected.
     */
    public void setSelection(int position) {
        config.setSelectedPosition(position);
        config.setSelectingPosition(position);
        config.setLastSelectedPosition(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Pair<Integer, Integer> size = measurer.measure(config, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.first, size.second);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawer.onTouchEvent(event);
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedLayoutState state = new SavedLayoutState(super.onSaveInstanceState());
        state.setSelectedPosition(config.getSelectedPosition());
        state.setSelectingPosition(config.getSelectingPosition());
        state.setLastSelectedPosition(config.getLastSelectedPosition());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedLayoutState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedLayoutState saved = (SavedLayoutState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        config.setSelectedPosition(saved.getSelectedPosition());
        config.setSelectingPosition(saved.getSelectingPosition());
        config.setLastSelectedPosition(saved.getLastSelectedPosition());
        invalidate();
    }
}
