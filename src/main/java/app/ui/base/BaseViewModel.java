package app.ui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Carries loading and error state as one-shot events. It disposes the subscriptions it tracks when
 * cleared.
 */
public class BaseViewModel extends AndroidViewModel {

    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> error = new SingleLiveEvent<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void hideLoading() {
        loading.setValue(false);
    }

    public void showError(Throwable throwable) {
        error.setValue(throwable);
        // Any error also ends the loading state.
        hideLoading();
    }

    public void showLoading() {
        loading.setValue(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops work still running after the owner is gone.
        disposables.dispose();
    }
}
