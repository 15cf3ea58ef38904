/*
 * Routes the terminal signal of a Single to one of two Consumers, one for the success value and
 * one for the error. The observer also holds the upstream Disposable. Each terminal method sets
 * that reference to DISPOSED before running its consumer, so a later dispose call does nothing
 * more to upstream. A consumer that throws does not propagate the exception; it is sent to
 * RxJavaPlugins, and on the error path it is paired with the original error.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.SingleObserver;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final Consumer<? super T> onNextConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;

    public ConsumerObserver(Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer) {
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public void onSuccess(T value) {
        // This lazySet sits outside the try, unlike in ConsumerBiObserver. An AtomicReference
        // lazySet does not throw, so the two classes behave the same.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onNextConsumer.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    public void onError(Throwable throwable) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(throwable);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both the upstream error and the consumer's failure are kept in a single
            // CompositeException.
            RxJavaPlugins.onError(new CompositeException(throwable, ex));
        }
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
