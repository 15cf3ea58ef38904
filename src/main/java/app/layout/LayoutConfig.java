/*
 * Holds the settings and current positions of a view as public fields with getters and setters,
 * with no checks on any value. Three getters (animation type, orientation, visibility mode)
 * replace a null field with a default and store it, so the field keeps that default afterwards.
 * Until one of those getters runs, a direct read of the public field can still return null.
 */
package app.layout;

import animation.AnimationType;

public class LayoutConfig {
    public boolean dynamicCount;
    public boolean rtl;
    public boolean visible;

    /**
     * Stored and returned as given, with no unit applied in this class.
     */
    public long animationDuration;
    public AnimationType animationType;

    /**
     * count starts at 3 and viewId at -1. All other numbers start at zero, and booleans start false.
     */
    public int count = 3;
    /**
     * lastSelectedPosition, selectingPosition and selectedPosition share their names with the
     * three ints SavedLayoutState writes to a parcel.
     */
    public int lastSelectedPosition;
    public int viewId = -1;
    public int paddingLeft;
    public int unselectedColor;
    public int selectedColor;
    public int stroke;
    public int paddingBottom;
    public int radius;
    public int padding;
    public int selectingPosition;
    public int selectedPosition;
    public int height;
    public int width;
    public int paddingTop;
    public int paddingRight;

    /**
     * Starts at 0, not 1, since no initializer is given.
     */
    public float scale;

    public Orientation orientation;
    public ToggleMode visibilityMode;

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public AnimationType getAnimationType() {
        // Defaults to NONE on first read if nothing was set, and after setAnimationType(null).
        if (animationType == null) animationType = AnimationType.NONE;
        return animationType;
    }

    public int getCount() {
        return count;
    }

    public int getHeight() {
        return height;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public Orientation getOrientation() {
        // Defaults to HORIZONTAL on first read if unset or after setOrientation(null).
        if (orientation == null) orientation = Orientation.HORIZONTAL;
        return orientation;
    }

    public int getPadding() {
        return padding;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getRadius() {
        return radius;
    }

    public ToggleMode getVisibilityMode() {
        // Falls back to Off the same way, and writes Off into the field.
        if (visibilityMode == null) visibilityMode = ToggleMode.Off;
        return visibilityMode;
    }

    public float getScale() {
        return scale;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public int getStroke() {
        return stroke;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getViewId() {
        return viewId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDynamicCount() {
        return dynamicCount;
    }

    public boolean isRtl() {
        return rtl;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Null is stored as is; the next getAnimationType call replaces it with NONE.
     */
    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    /**
     * Null is stored; the next getOrientation call turns it into HORIZONTAL.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Null is accepted here. The next getVisibilityMode call falls back to Off.
     */
    public void setVisibilityMode(ToggleMode visibilityMode) {
        this.visibilityMode = visibilityMode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    /**
     * No range check, so negative or out-of-range positions are kept as given.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /**
     * Replaces the starting value of 3; any int is accepted, including zero or negatives.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }
}
