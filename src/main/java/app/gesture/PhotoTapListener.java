/*
 * Declares a callback that takes the tapped ImageView and a tap position given as two floats.
 */
package app.gesture;

import android.widget.ImageView;

public interface PhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);

}
