/*
 * Abstract base for queue-style disposables that also inherit AtomicInteger state. offer is final
 * and always throws UnsupportedOperationException, so no subclass can accept items through it.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.operators.QueueDisposable;

public abstract class AtomicDrainBase<T> extends AtomicInteger implements QueueDisposable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
