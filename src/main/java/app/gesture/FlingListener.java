/*
 * Declares a fling callback that takes two MotionEvents and their velocities, and returns a
 * boolean.
 */
package app.gesture;

import android.view.MotionEvent;

public interface FlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
