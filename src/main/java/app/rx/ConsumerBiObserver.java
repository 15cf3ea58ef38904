/*
 * Adapts one BiConsumer to a SingleObserver. Success calls it with the value and null, and failure
 * calls it with null and the error. The object itself holds the upstream Disposable, and that
 * reference is set to DISPOSED before the callback runs, so isDisposed reports true from then on.
 * An exception thrown by the callback is not passed on; it goes to the RxJavaPlugins error
 * handler.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.SingleObserver;

public final class ConsumerBiObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final BiConsumer<? super T, ? super Throwable> consumer;

    public ConsumerBiObserver(BiConsumer<? super T, ? super Throwable> consumer) {
        this.consumer = consumer;
    }

    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable it receives; a later one is rejected.
        DisposableHelper.setOnce(this, d);
    }

    public void onSuccess(T value) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            consumer.accept(value, null);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    public void onError(Throwable throwable) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            consumer.accept(null, throwable);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // CompositeException carries both the upstream error and the callback's own failure,
            // so neither is lost.
            RxJavaPlugins.onError(new CompositeException(throwable, ex));
        }
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
