package geometry;

import animation.AnimationType;
import app.layout.LayoutConfig;
import app.layout.Orientation;

/**
 * Cell centres of the indicator, laid out as IndicatorMeasurer sizes it: cells of diameter
 * 2 * radius plus a stroke on each side, separated by the gap, after the padding.
 */
public class Coordinates {

    public static int getXCoordinate(LayoutConfig config, int position) {
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            return config.getPaddingLeft() + alongAxis(config, position);
        }
        return config.getPaddingLeft() + acrossAxis(config);
    }

    public static int getYCoordinate(LayoutConfig config, int position) {
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            return config.getPaddingTop() + acrossAxis(config);
        }
        return config.getPaddingTop() + alongAxis(config, position);
    }

    /**
     * Returns the cell under the point, or -1 when the point lies outside every cell.
     */
    public static int findPosition(LayoutConfig config, float x, float y) {
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        float along = horizontal ? x - config.getPaddingLeft() : y - config.getPaddingTop();
        float across = horizontal ? y : x;
        int crossSize = horizontal ? config.getHeight() : config.getWidth();
        if (across < 0 || across > crossSize) return -1;

        int half = config.getRadius() + config.getStroke() + config.getPadding() / 2;
        for (int i = 0; i < config.getCount(); i++) {
            int center = alongAxis(config, i);
            if (along >= center - half && along <= center + half) {
                return i;
            }
        }
        return -1;
    }

    private static int alongAxis(LayoutConfig config, int position) {
        int cell = config.getRadius() * 2 + config.getStroke() * 2;
        return position * (cell + config.getPadding()) + cell / 2;
    }

    private static int acrossAxis(LayoutConfig config) {
        int size = config.getRadius() * 2 + config.getStroke();
        // the drop animation doubles the cross-axis size, as in IndicatorMeasurer
        if (config.getAnimationType() == AnimationType.DROP) size *= 2;
        return size / 2;
    }
}
