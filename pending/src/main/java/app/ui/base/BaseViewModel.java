package app.ui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import disposables.RxManager;

/**
 * Carries loading and error state as one-shot events. It disposes the subscriptions it tracks when
 * cleared.
 */
public class BaseViewModel extends AndroidViewModel {

    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> error = new SingleLiveEvent<>();
    public RxManager disposables = new RxManager();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void hideLoading() {
        loading.o(false);
    }

    public void showError(Throwable throwable) {
        error.o(throwable);
        // Any error also ends the loading state.
        hideLoading();
    }

    public void showLoading() {
        loading.o(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops work still running after the owner is gone.
        disposables.dispose();
    }
}
