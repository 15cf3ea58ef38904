/*
 * Wraps one ActivityResultLauncher so that each launch can carry its own result callback. The
 * constructor registers with the caller once and routes every result to onResult. launch stores
 * the callback in a field before starting the contract, and onResult hands the result to that
 * stored callback and clears it. Only one callback is held, so a second launch before the first
 * result replaces the first callback.
 */
package app.launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * registerForActivityResult with a callback per launch. Must be created before the owner is
 * started (a field initializer is fine).
 */
public class ActivityLauncher<I, O> {

    private final ActivityResultLauncher<I> launcher;
    private ActivityResultCallback<O> callback;

    public static ActivityLauncher<Intent, ActivityResult> registerForActivityResult(ActivityResultCaller caller) {
        return new ActivityLauncher<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public ActivityLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        // Registration happens here, so the object has to exist before its owner starts.
        launcher = caller.registerForActivityResult(contract, this::onResult);
    }

    public void launch(I input) {
        launch(input, null);
    }

    public void launch(I input, ActivityResultCallback<O> callback) {
        this.callback = callback;
        launcher.launch(input);
    }

    private void onResult(O result) {
        // The callback is read and cleared before it runs, so a callback that launches again keeps
        // its new callback afterwards.
        ActivityResultCallback<O> current = callback;
        callback = null;
        if (current != null) {
            current.onActivityResult(result);
        }
    }
}
