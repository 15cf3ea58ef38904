package app.layout;

/**
 * LayoutConfig.getVisibilityMode returns Off when no mode has been set.
 */
public enum ToggleMode {
    On,
    Off,
    Auto
}
