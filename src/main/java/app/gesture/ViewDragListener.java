package app.gesture;

import android.view.View;

public interface ViewDragListener {

    /**
     * Like DragListener, but also passes the dragged view.
     */
    void onViewDrag(View view, float dx, float dy);
}
