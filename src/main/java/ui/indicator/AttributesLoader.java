/*
 * Reads the PageIndicatorView styled attributes into a shared LayoutConfig, pulling each value
 * into a usable range. load obtains one TypedArray, runs the four readers in a fixed order and
 * recycles it. readOrientationAndSizes must run after readAnimationConfig, because it keeps the
 * stroke only when the animation type already stored in config is FILL.
 */
package ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import animation.AnimationType;
import geometry.Density;
import app.layout.LayoutConfig;
import app.layout.Orientation;
import app.layout.ToggleMode;
import com.welnetix.fileguanlijh.R;

public class AttributesLoader {

    public LayoutConfig config;

    public AttributesLoader(LayoutConfig config) {
        this.config = config;
    }

    public void load(Context context, AttributeSet attrs) {

        // The TypedArray must be recycled after the reads, and nothing reads from ta after
        // recycle().
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);

        readCountAndLayout(ta);
        readColors(ta);
        readAnimationConfig(ta);
        readOrientationAndSizes(ta);

        ta.recycle();
    }

    /**
     * Only a count of -1, the default, becomes 3; any other value is kept. Selection is clamped
     * into [0, count - 1], so with count 3 a selection of 5 becomes 2 and -1 becomes 0. When count
     * is 0 or less, only the lower clamp applies.
     */
    public final void readCountAndLayout(TypedArray ta) {
        int viewId = ta.getResourceId(R.styleable.PageIndicatorView_piv_viewId, -1);
        boolean dynamicCount = ta.getBoolean(R.styleable.PageIndicatorView_piv_dynamicCount, true);
        boolean hasRtl = ta.getBoolean(R.styleable.PageIndicatorView_piv_hasRtl, false);
        int count = ta.getInt(R.styleable.PageIndicatorView_piv_count, -1);
        count = count == -1 ? 3 : count;
        int selection = ta.getInt(R.styleable.PageIndicatorView_piv_selection, 0);

        selection = selection >= 0 ? selection : 0;
        selection = count > 0 && selection > count - 1 ? count - 1 : selection;

        config.setViewId(viewId);
        config.setDynamicCount(dynamicCount);
        config.setRtl(hasRtl);
        config.setCount(count);
        config.setSelectedPosition(selection);
        // The same clamped selection seeds the selected, selecting and last-selected positions.
        config.setSelectingPosition(selection);
        config.setLastSelectedPosition(selection);
    }

    /**
     * The defaults are opaque white for the selected dot and white with alpha 0x33 (51 of 255,
     * about 20%) for unselected dots.
     */
    public final void readColors(TypedArray ta) {
        int defaultUnselectedColor = Color.parseColor("#33ffffff");
        int defaultColor = Color.parseColor("#ffffff");

        int selectedColor = ta.getColor(R.styleable.PageIndicatorView_piv_selectedColor, defaultColor);
        int unselectedColor = ta.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, defaultUnselectedColor);

        config.setSelectedColor(selectedColor);
        config.setUnselectedColor(unselectedColor);
    }

    /**
     * The duration defaults to 350 and a negative value becomes 0. The type and visibility
     * integers go through the switch helpers below, not an enum lookup, so out-of-range values
     * fall back instead of throwing. dynamicVisibility is stored with setVisible, which
     * IndicatorDrawer reads to choose its selection rule.
     */
    public final void readAnimationConfig(TypedArray ta) {
        boolean dynamicVisibility = ta.getBoolean(R.styleable.PageIndicatorView_piv_dynamicVisibility, false);
        int animationDuration = ta.getInt(R.styleable.PageIndicatorView_piv_animationDuration, 350);
        int animationType = ta.getInt(R.styleable.PageIndicatorView_piv_animationType, AnimationType.NONE.ordinal());
        int visibilityMode = ta.getInt(R.styleable.PageIndicatorView_piv_visibilityMode, ToggleMode.Off.ordinal());

        animationDuration = animationDuration >= 0 ? animationDuration : 0;
        AnimationType type = toIndicatorType(animationType);
        ToggleMode autoMode = toVisibilityMode(visibilityMode);

        config.setAnimationDuration(animationDuration);
        config.setVisible(dynamicVisibility);
        config.setAnimationType(type);
        config.setVisibilityMode(autoMode);
    }

    /**
     * The defaults are an 8dp gap, a 6dp radius and a 1dp stroke, converted to pixels.
     * getDimension returns pixels as a float and the cast truncates them. The scale is held to
     * [0.3, 1], so 0.2 becomes 0.3 and 1.5 becomes 1. The stroke is first capped at the radius, so
     * a 6px radius with an 8px stroke gives 6, then set to 0 unless the type is FILL.
     */
    public final void readOrientationAndSizes(TypedArray ta) {
        int GAP_DEFAULT = Density.dpToPx(8);
        int ORIENTATION_DEFAULT = Orientation.HORIZONTAL.ordinal();
        int RADIUS_DEFAULT = Density.dpToPx(6);
        float SCALE_DEFAULT = .7f;
        int STROKE_DEFAULT = Density.dpToPx(1);

        int orientation = ta.getInt(R.styleable.PageIndicatorView_piv_orientation, ORIENTATION_DEFAULT);
        int radius = (int) ta.getDimension(R.styleable.PageIndicatorView_piv_radius, RADIUS_DEFAULT);
        int padding = (int) ta.getDimension(R.styleable.PageIndicatorView_piv_padding, GAP_DEFAULT);
        float scaleFactor = ta.getFloat(R.styleable.PageIndicatorView_piv_scaleFactor, SCALE_DEFAULT);
        int strokeSize = (int) ta.getDimension(R.styleable.PageIndicatorView_piv_strokeSize, STROKE_DEFAULT);

        radius = radius >= 0 ? radius : 0;
        padding = padding >= 0 ? padding : 0;
        scaleFactor = scaleFactor < .3f ? .3f : scaleFactor;
        scaleFactor = scaleFactor > 1f ? 1f : scaleFactor;
        strokeSize = strokeSize > radius ? radius : strokeSize;
        // only the fill animation uses a stroke
        strokeSize = config.getAnimationType() == AnimationType.FILL ? strokeSize : 0;

        // Only 0 means horizontal; any other value, including out-of-range ones, gives vertical.
        Orientation orientationType = orientation == 0 ? Orientation.HORIZONTAL : Orientation.VERTICAL;

        config.setRadius(radius);
        config.setOrientation(orientationType);
        config.setPadding(padding);
        config.setScale(scaleFactor);
        config.setStroke(strokeSize);
    }


    /**
     * Maps the attribute integers 0 to 9 in the listed order. Any other value gives NONE.
     */
    public final AnimationType toIndicatorType(int type) {
        switch (type) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * 0 is On, 1 is Off, and 2 or any other value is Auto. The attribute default passed in
     * readAnimationConfig is ToggleMode.Off's ordinal, which goes through this switch.
     */
    public static ToggleMode toVisibilityMode(int visibility) {
        switch (visibility) {
            case 0:
                return ToggleMode.On;
            case 1:
                return ToggleMode.Off;
            case 2:
                return ToggleMode.Auto;
            default:
                return ToggleMode.Auto;
        }
    }
}
