package app.ui.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value set through {@link #setValue(Object)} at most once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by every setValue call and cleared by the first observer that receives the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, data -> {
            // With several observers only the first gets the value. Re-observing after a lifecycle
            // restart does not deliver it again.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(data);
            }
        });
    }

    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }
}
