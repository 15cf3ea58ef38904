/*
 * Draws indicator dots on a Canvas from a LayoutConfig. A caller sets the cell index and centre
 * with setPosition, then calls drawBasic or one of the animation methods. Every animation method
 * draws the dot at that centre in its selected state and ignores the AnimationValue. The one Paint
 * is reused for every dot.
 */
package draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.AnimationType;
import app.layout.LayoutConfig;
import value.AnimationValue;

/**
 * Draws one indicator cell at the position last set: a dot in the selected or unselected colour.
 * The animated forms draw the cell in its selected state.
 */
public class ShapeDrawer {

    public final LayoutConfig config;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int position;
    public int x;
    public int y;

    public ShapeDrawer(LayoutConfig config) {
        this.config = config;
    }

    /**
     * x and y are the dot's centre in canvas pixels and become the circle's centre in drawBasic.
     */
    public void setPosition(int position, int x, int y) {
        this.position = position;
        this.x = x;
        this.y = y;
    }

    public void drawBasic(Canvas canvas, boolean isSelected) {
        float radius = config.getRadius();
        AnimationType type = config.getAnimationType();
        // && binds before ||, so SCALE shrinks unselected dots and SCALE_DOWN shrinks the selected
        // one; with radius 10 and scale 0.7 the dot is drawn at radius 7.
        if (type == AnimationType.SCALE && !isSelected || type == AnimationType.SCALE_DOWN && isSelected) {
            radius *= config.getScale();
        }

        // Colour and style are set on every call because the shared Paint keeps whatever the
        // previous dot left, such as a stroke style.
        paint.setColor(isSelected ? config.getSelectedColor() : config.getUnselectedColor());
        // Only the fill animation keeps a stroke: its unselected cells are rings.
        if (type == AnimationType.FILL && !isSelected && config.getStroke() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.getStroke());
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawCircle(x, y, radius, paint);
    }

    public void drawColor(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawScale(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawWorm(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawSlide(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawFill(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawThinWorm(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawDrop(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawSwap(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }

    public void drawScaleDown(Canvas canvas, AnimationValue value) {
        drawBasic(canvas, true);
    }
}
