package dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnetix.fileguanlijh.R;

import prefs.PrefUtils;
import ui.binding.DialogPasswordSafeBoxBinding;
import ui.dialog.BindingDialogFragment;

/**
 * Sets the password (the one kept under "password open app", used by the pass-code screen and
 * the safe box): the new password and its confirmation must be equal and made of 4 digits.
 * A valid entry is stored, handed to the listener, and the dialog closes.
 */
public class PasswordDialog extends BindingDialogFragment<DialogPasswordSafeBoxBinding> {

    public interface OnPasswordListener {
        void onPassword(String password);
    }

    /** The pass-code screen checks once its PinView's 4 places are filled. */
    private static final int PIN_LENGTH = 4;

    private OnPasswordListener listener;

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void setupViews() {
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> onDone());
    }

    private void onDone() {
        String password = binding.edtNewPassword.getText().toString();
        String confirm = binding.edtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            binding.edtNewPassword.setError(getString(R.string.password_empty));
        } else if (!TextUtils.isDigitsOnly(password)) {
            binding.edtNewPassword.setError(getString(R.string.password_digits_only));
        } else if (password.length() != PIN_LENGTH) {
            binding.edtNewPassword.setError(getString(R.string.password_length));
        } else if (!password.equals(confirm)) {
            binding.edtConfirmPassword.setError(getString(R.string.password_not_match));
        } else {
            PrefUtils.putString("password open app", password);
            if (listener != null) {
                listener.onPassword(password);
            }
            dismiss();
        }
    }

    @Override
    public DialogPasswordSafeBoxBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPasswordSafeBoxBinding.inflate(inflater, container, false);
    }
}
