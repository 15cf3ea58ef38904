package app.gesture;

import android.widget.ImageView;

/**
 * Called with the ImageView that received a single tap.
 */
public interface SingleTapListener {

    void onSingleTap(ImageView view);
}
