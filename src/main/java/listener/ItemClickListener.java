package listener;

/** A picked value: a popup menu item id, an entered name, a progress value. */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
