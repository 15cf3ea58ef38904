/*
 * Sits between an upstream and a downstream Observer. It runs a callback when the subscription
 * arrives and an Action when the chain is disposed. The upstream field also serves as state: it
 * becomes DISPOSED on dispose, error or completion. On later calls this keeps a second terminal
 * event or dispose from reaching the downstream or onDispose again. onNext passes items through
 * without checks.
 */
package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;

public final class SubscribeObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final Consumer<? super Disposable> onSubscribe;
    public final Action onDispose;

    public SubscribeObserver(Observer<? super T> actual, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        this.downstream = actual;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    public Disposable upstream;

    public void onSubscribe(Disposable d) {
        try {
            // The callback runs before validate, so it sees d even if this observer already had an
            // upstream.
            onSubscribe.accept(d);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // When the callback fails, upstream is cancelled and marked DISPOSED.
            // EmptyDisposable.error then gives the downstream an onSubscribe followed by onError,
            // so it still receives a Disposable before the error.
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(t, downstream);
            return;
        }

        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    public void onNext(T value) {
        downstream.onNext(value);
    }

    public void onError(Throwable throwable) {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(throwable);
        } else {
            RxJavaPlugins.onError(throwable);
        }
    }

    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    public void dispose() {
        Disposable d = upstream;
        if (d != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;

            try {
                // onDispose runs before the upstream is disposed. If it fails, the failure goes to
                // RxJavaPlugins and the upstream dispose below still runs.
                onDispose.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }

            d.dispose();
        }
    }

    public boolean isDisposed() {
        // After dispose or termination, upstream holds DISPOSED, whose isDisposed returns true.
        return upstream.isDisposed();
    }
}
