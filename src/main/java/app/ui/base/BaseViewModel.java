package app.ui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Carries loading and error state as one-shot events. It disposes the subscriptions it tracks when
 * cleared.
 */
public class BaseViewModel extends AndroidViewModel {

    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> error = new SingleLiveEvent<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    // The search filter still waiting on its delay.
    private Disposable pendingSearch = Disposable.empty();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Disposes the previous search still waiting on its delay and keeps this one in its place; a
     * load still running goes on. The caller adds the search to disposables.
     */
    public void replaceSearch(Disposable search) {
        disposables.remove(pendingSearch);
        pendingSearch = search;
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
