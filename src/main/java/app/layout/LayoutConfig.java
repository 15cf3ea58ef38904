package app.layout;

import animation.AnimationType;

/**
 * Mutable holder of layout settings. The fields are public. Getters add nothing except lazy
 * defaults for the three enum fields.
 */
public class LayoutConfig {
    public boolean enabled;
    public boolean selected;
    public boolean visible;

    public long timestamp;
    public AnimationType animationType;

    /**
     * mode starts at 3 and index at -1. All other numbers start at zero, and booleans start false.
     */
    public int mode = 3;
    public int state;
    public int index = -1;
    public int offset;
    public int minSize;
    public int maxSize;
    public int width;
    public int height;
    public int cellSize;
    public int gap;
    public int strokeWidth;
    public int radius;
    public int columnCount;
    public int rowCount;
    public int paddingStart;
    public int paddingEnd;

    public float scale;

    public Orientation orientation;
    public ToggleMode autoMode;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null animationType is replaced with NONE and stored, so this getter never returns null.
     * Reading the field directly can still give null.
     */
    public AnimationType getAnimationType() {
        if (animationType == null) animationType = AnimationType.NONE;
        return animationType;
    }

    public int getMode() {
        return mode;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getState() {
        return state;
    }

    /**
     * Same lazy default as getAnimationType, using HORIZONTAL.
     */
    public Orientation getOrientation() {
        if (orientation == null) orientation = Orientation.HORIZONTAL;
        return orientation;
    }

    public int getGap() {
        return gap;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getCellSize() {
        return cellSize;
    }

    /**
     * Same lazy default as getAnimationType, using Off.
     */
    public ToggleMode getAutoMode() {
        if (autoMode == null) autoMode = ToggleMode.Off;
        return autoMode;
    }

    public float getScale() {
        return scale;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getIndex() {
        return index;
    }

    public int getRowCount() {
        return rowCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Null is accepted here. The next getOrientation call stores HORIZONTAL again.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
    }

    /**
     * Null is accepted here. The next getAutoMode call falls back to Off.
     */
    public void setAutoMode(ToggleMode autoMode) {
        this.autoMode = autoMode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
