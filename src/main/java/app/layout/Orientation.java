/*
 * Two axis values; LayoutConfig.getOrientation falls back to HORIZONTAL.
 */
package app.layout;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
