package app.callback;

/** One callback with one value: a picked action, a progress percent, a result. */
public interface ActionCallback<T> {
    void consume(T data);
}
