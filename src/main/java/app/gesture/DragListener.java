/*
 * Declares a callback that receives a drag movement as horizontal and vertical offsets.
 */
package app.gesture;

public interface DragListener {

    void onDrag(float dx, float dy);
}
