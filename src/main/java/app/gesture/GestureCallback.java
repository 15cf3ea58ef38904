/*
 * Receives the gestures ScaleDragDetector reports: drag increments, pinch scale factors with a
 * focus point, and flings.
 */
package app.gesture;

public interface GestureCallback {

    void onDrag(float dx, float dy);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
