/*
 * Paints the indicator dots and turns a lifted touch into a dot index for a click listener. Each
 * dot's position comes from Coordinates. A selected dot goes to ShapeDrawer's method for the
 * configured animation type when an AnimationValue is set; every other dot is drawn plainly. The
 * same LayoutConfig is handed to ShapeDrawer, so both read the same counts, positions and colors.
 */
package ui.indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import animation.AnimationType;
import draw.ShapeDrawer;
import geometry.Coordinates;
import app.layout.LayoutConfig;
import value.AnimationValue;

public class IndicatorDrawer {

    public ShapeDrawer drawer;
    public LayoutConfig config;
    public OnIndicatorClickListener listener;
    public AnimationValue animation;

    public IndicatorDrawer(LayoutConfig config) {
        this.config = config;
        drawer = new ShapeDrawer(config);
    }

    /**
     * A count of 0 or less draws nothing.
     */
    public void draw(Canvas canvas) {
        int count = config.getCount();
        for (int i = 0; i < count; i++) {
            int x = Coordinates.getXCoordinate(config, i);
            int y = Coordinates.getYCoordinate(config, i);
            drawIndicator(canvas, i, x, y);
        }
    }

    /**
     * Which dots count as selected depends on config.isVisible(). When it is false, the selected
     * and last-selected positions count; when true, the selected and selecting positions count.
     * For example, with isVisible() false, selected 2 and last-selected 1, dots 1 and 2 both
     * qualify.
     */
    public final void drawIndicator(Canvas canvas, int i, int x, int y) {

        boolean isSlideMode = config.isVisible();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getSelectingPosition();
        int lastSelectedPosition = config.getLastSelectedPosition();

        boolean isSelected = (!isSlideMode && (i == selectedPosition || i == lastSelectedPosition))
                | (isSlideMode && (i == selectedPosition || i == selectingPosition));

        drawer.setPosition(i, x, y);

        // Only qualifying dots are animated, and only while an AnimationValue is set. The rest are
        // drawn plainly with their selected flag.
        if (animation != null && isSelected) {
            drawAnimated(canvas);
        } else {
            drawer.drawBasic(canvas, isSelected);
        }
    }

    /**
     * NONE draws a plain selected dot. Any type with no case here draws nothing for that dot.
     */
    public final void drawAnimated(Canvas canvas) {
        AnimationType animationType = config.getAnimationType();

        switch (animationType) {
            case NONE:
                drawer.drawBasic(canvas, true);
                break;

            case SCALE:
                drawer.drawScale(canvas, animation);
                break;

            case WORM:
                drawer.drawWorm(canvas, animation);
                break;

            case SLIDE:
                drawer.drawSlide(canvas, animation);
                break;

            case FILL:
                drawer.drawFill(canvas, animation);
                break;

            case THIN_WORM:
                drawer.drawThinWorm(canvas, animation);
                break;

            case COLOR:
                drawer.drawColor(canvas, animation);
                break;

            case DROP:
                drawer.drawDrop(canvas, animation);
                break;

            case SWAP:
                drawer.drawSwap(canvas, animation);
                break;

            case SCALE_DOWN:
                drawer.drawScaleDown(canvas, animation);
                break;

            default: break;
        }
    }

    /**
     * With no listener the position is never looked up. A negative result from findPosition means
     * the touch hit no dot, and it is dropped.
     */
    public final void notifyClickedAt(float touchX, float touchY) {
        if (listener != null) {
            int clickPosition = Coordinates.findPosition(config, touchX, touchY);
            if (clickPosition >= 0) {
                listener.onIndicatorClick(clickPosition);
            }
        }
    }

    public void setClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only ACTION_UP triggers a click; down and move events are ignored.
     */
    public void onTouchEvent(MotionEvent event) {
        if (event == null) return;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            notifyClickedAt(event.getX(), event.getY());
        }
    }

    /**
     * Passing null returns every dot to plain drawing on the next draw.
     */
    public void setAnimation(AnimationValue animation) {
        this.animation = animation;
    }

    public interface OnIndicatorClickListener {

        void onIndicatorClick(int position);
    }
}
