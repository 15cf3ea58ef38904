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
            return config.getOffset() + alongAxis(config, position);
        }
        return config.getOffset() + acrossAxis(config);
    }

    public static int getYCoordinate(LayoutConfig config, int position) {
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            return config.getPaddingStart() + acrossAxis(config);
        }
        return config.getPaddingStart() + alongAxis(config, position);
    }

    /**
     * Returns the cell under the point, or -1 when the point lies outside every cell.
     */
    public static int findPosition(LayoutConfig config, float x, float y) {
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        float along = horizontal ? x - config.getOffset() : y - config.getPaddingStart();
        float across = horizontal ? y : x;
        int crossSize = horizontal ? config.getColumnCount() : config.getRowCount();
        if (across < 0 || across > crossSize) return -1;

        int half = config.getCellSize() + config.getWidth() + config.getGap() / 2;
        for (int i = 0; i < config.getMode(); i++) {
            int center = alongAxis(config, i);
            if (along >= center - half && along <= center + half) {
                return i;
            }
        }
        return -1;
    }

    private static int alongAxis(LayoutConfig config, int position) {
        int cell = config.getCellSize() * 2 + config.getWidth() * 2;
        return position * (cell + config.getGap()) + cell / 2;
    }

    private static int acrossAxis(LayoutConfig config) {
        int size = config.getCellSize() * 2 + config.getWidth();
        // the drop animation doubles the cross-axis size, as in IndicatorMeasurer
        if (config.getAnimationType() == AnimationType.DROP) size *= 2;
        return size / 2;
    }
}
