package listener;

/** Hands one value back to the caller: the chosen menu item id, an entered name, a progress value. */
public interface ItemClickListener<T> {
    void onItemClick(T t);
}
