package dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ui.binding.DialogPermissionBinding;
import ui.dialog.BindingDialogFragment;

/**
 * The intro's last step: tells why the app asks for access to the files, and on "Allow" runs the
 * given step (the permission request).
 */
public class DialogHelper extends BindingDialogFragment<DialogPermissionBinding> {

    private Runnable onAllow;

    public static DialogHelper newInstance(Runnable onAllow) {
        DialogHelper dialog = new DialogHelper();
        dialog.onAllow = onAllow;
        return dialog;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void setupViews() {
        binding.btnLater.setOnClickListener(v -> dismiss());
        binding.btnAllow.setOnClickListener(v -> {
            dismiss();
            onAllow.run();
        });
    }

    @Override
    public DialogPermissionBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPermissionBinding.inflate(inflater, container, false);
    }
}
