package listener;

/** A tapped list row. */
public interface OnItemClickListener<T> {
    void onClick(T item);
}
