/*
 * Base for an operator that sits between an upstream source and a downstream Observer and can also
 * act as a fused queue for that downstream. onSubscribe stores the upstream, and when it is a
 * QueueDisposable it is also kept as queue, so fusion requests, clear and isEmpty pass through to
 * it. The done flag lets a terminal event fire only once; a later onError goes to RxJavaPlugins.
 * Subclasses must supply onNext, poll and isDisposed. They can also block the downstream
 * subscription through canSubscribe or run setup code in onStart.
 */
package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;

public abstract class FuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;
    public Disposable upstream;
    public QueueDisposable<T> queue;
    public boolean done;
    public int sourceMode;

    public FuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    public final void onSubscribe(Disposable d) {
        // validate rejects a second Disposable while upstream is already set.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>) d;
            }

            if (canSubscribe()) {
                downstream.onSubscribe(this);

                // onStart runs after downstream.onSubscribe, so the downstream has already had its
                // chance to request fusion before any subclass setup runs.
                onStart();
            }
        }
    }

    public void onStart() {

    }

    public boolean canSubscribe() {
        return true;
    }

    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Meant for errors thrown by subclass code. Fatal errors are rethrown, upstream is cancelled
     * first so no more events arrive, and the error is then reported through onError, which still
     * honours done.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    // Passes the fusion request upstream unless the boundary flag (4) is set
    public final int requestFusion(int mode) {
        QueueFuseable<T> qd = queue;
        if (qd != null && (mode & QueueFuseable.BOUNDARY) == 0) {
            int m = qd.requestFusion(mode);
            if (m != QueueFuseable.NONE) {
                // sourceMode records the mode the upstream agreed to, such as SYNC or ASYNC; a
                // NONE reply leaves the previous value in place.
                sourceMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public void clear() {
        // queue is set only when the upstream was a QueueDisposable, which is also the only case
        // in which requestFusion can succeed.
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }
}
