package listener;

/** A result handed back when an operation ends. */
public interface ResultCallback<T> {
    void onResult(T result);
}
