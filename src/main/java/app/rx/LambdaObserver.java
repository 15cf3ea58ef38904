/*
 * Wraps four callbacks into an Observer that is also its own Disposable, with the upstream
 * reference held in the inherited AtomicReference. onSubscribe passes the observer itself to the
 * subscribe callback, and onNext forwards items until the observer is disposed. onError and
 * onComplete first set the reference to DISPOSED, so only one terminal callback runs. An exception
 * from a callback either ends the stream through onError or, after termination, goes to
 * RxJavaPlugins.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;

public final class LambdaObserver<T>
        extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {
    public final Consumer<? super T> onNext;


    public final Consumer<? super Throwable> onError;

    public final Action onComplete;


    public final Consumer<? super Disposable> onSubscribe;

    public LambdaObserver(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }


    public void onSubscribe(Disposable d) {
        // Only the first Disposable is accepted. The callback receives this wrapper rather than d,
        // so disposing from inside the callback also marks this observer as disposed.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the subscribe callback fails, upstream is cancelled and the error is reported
                // through onError, so the error callback still runs once.
                d.dispose();
                onError(ex);
            }
        }
    }


    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                // The get().dispose() call above cancels the upstream but leaves the reference in
                // place. isDisposed therefore stays false, and this onError call still reaches the
                // error callback.
                onError(e);
            }
        }
    }


    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            // An error that arrives after termination or dispose cannot reach the callback, so it
            // is sent to the global handler.
            RxJavaPlugins.onError(t);
        }
    }


    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }
    }


    public void dispose() {
        DisposableHelper.dispose(this);
    }


    public boolean isDisposed() {
        // This is true after dispose, onError or onComplete; while the observer is only
        // subscribed, the reference holds the upstream.
        return get() == DisposableHelper.DISPOSED;
    }
}
