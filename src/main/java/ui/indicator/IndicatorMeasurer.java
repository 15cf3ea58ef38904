/*
 * Measures the indicator from the LayoutConfig and the parent's MeasureSpecs, writes the chosen
 * width and height back into the config and returns them as a pair. The content size comes from
 * the dot count, radius, stroke and gap, swapped for vertical layout and doubled across the axis
 * for DROP. The view padding is added to that size, which each spec mode then adjusts.
 */
package ui.indicator;

import android.util.Pair;
import android.view.View;

import animation.AnimationType;
import app.layout.LayoutConfig;
import app.layout.Orientation;

public class IndicatorMeasurer {

    public Pair<Integer, Integer> measure(LayoutConfig config, int widthSpec, int heightSpec) {

        final int MIN_VALUE = 0;

        int widthType = View.MeasureSpec.getMode(widthSpec);
        int widthValue = View.MeasureSpec.getSize(widthSpec);

        int heightType = View.MeasureSpec.getMode(heightSpec);
        int heightValue = View.MeasureSpec.getSize(heightSpec);

        int count = config.getCount();
        int cellSize = config.getRadius() * 2;
        int strokeWidth = config.getStroke();
        int padding = config.getPadding();
        int paddingLeft = config.getPaddingLeft();
        int paddingRight = config.getPaddingRight();
        int paddingTop = config.getPaddingTop();
        int paddingBottom = config.getPaddingBottom();

        Orientation orientation = config.getOrientation();

        int width = 0;
        int height = 0;

        if (count != 0) {
            // With count 3, radius 6 (cell 12), stroke 1 and padding 8, the width is 36 + 6 + 16 =
            // 58 and the height is 13. A vertical layout swaps these to 13 by 58. With no dots
            // both stay 0.
            width = cellSize * count + strokeWidth * 2 * count + padding * (count - 1);
            height = cellSize + strokeWidth;

            if (orientation != Orientation.HORIZONTAL) {
                int temp = height;
                height = width;
                width = temp;
            }
        }

        // the drop animation doubles the cross-axis size
        if (config.getAnimationType() == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                height *= 2;
            } else {
                width *= 2;
            }
        }

        // The view padding is added after the DROP doubling, so the padding itself is never
        // doubled.
        width += paddingLeft + paddingRight;
        height += paddingTop + paddingBottom;

        int desiredWidth = width;
        int desiredHeight = height;

        // EXACTLY takes the parent's size, AT_MOST caps the content size, and UNSPECIFIED keeps
        // it. For example, AT_MOST 40 with a 58 content width gives 40. Height follows the same
        // rules below.
        switch (widthType) {
            case View.MeasureSpec.EXACTLY:
                desiredWidth = widthValue;
                break;

            case View.MeasureSpec.UNSPECIFIED:
                desiredWidth = width;
                break;

            case View.MeasureSpec.AT_MOST:
                desiredWidth = Math.min(width, widthValue);
                break;
        }

        switch (heightType) {
            case View.MeasureSpec.EXACTLY:
                desiredHeight = heightValue;
                break;

            case View.MeasureSpec.UNSPECIFIED:
                desiredHeight = height;
                break;

            case View.MeasureSpec.AT_MOST:
                desiredHeight = Math.min(height, heightValue);
                break;
        }

        // Negative results are raised to 0 before they are stored in config.
        desiredWidth = desiredWidth < MIN_VALUE ? MIN_VALUE : desiredWidth;
        desiredHeight = desiredHeight < MIN_VALUE ? MIN_VALUE : desiredHeight;

        config.setWidth(desiredWidth);
        config.setHeight(desiredHeight);

        return new Pair<>(desiredWidth, desiredHeight);
    }
}
