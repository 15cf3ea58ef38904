package app.layout;

/**
 * LayoutConfig.getAutoMode returns Off when no mode has been set.
 */
public enum ToggleMode {
    On,
    Off,
    Auto
}
