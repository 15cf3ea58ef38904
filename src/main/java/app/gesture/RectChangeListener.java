/*
 * Declares a callback that receives a rectangle each time it is reported as changed.
 */
package app.gesture;

import android.graphics.RectF;

public interface RectChangeListener {

    void onRectChanged(RectF newRect);
}
