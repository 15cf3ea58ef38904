/*
 * Declares a callback that takes a scale factor and the focus point of the scaling.
 */
package app.gesture;

public interface ScaleCallback {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
