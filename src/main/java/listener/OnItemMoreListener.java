package listener;

import android.view.View;

/** A tapped "more" button of a list row: the row's item, the button and the row's position. */
public interface OnItemMoreListener<T> {
    void onMoreClick(T item, View view, int position);
}
