/*
 * Shows a dialog whose content and callbacks all come from an InputDialogBuilder held by
 * reference. setupViews shows each optional part (image, title, message, text input, checkbox,
 * submit and confirm buttons) only when its builder value is non-empty or, for the image,
 * non-zero. Submit collects the text and checkbox state into a map for SubmitCallback, while
 * confirm passes only the dialog. Neither click dismisses the dialog itself, so a callback must do
 * that.
 */
package ui.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import layout.CheckBoxInputBinding;

public class RequestDialog extends BindingDialogFragment<CheckBoxInputBinding> {

    /**
     * Set by createDialog or setBuilder; it is null when the system recreates the fragment, which
     * setupViews checks.
     */
    public InputDialogBuilder builder;

    // Private Methods ==========================================================================>

    private void onConfirmClick(View view) {
        // Only the dialog is passed, so the callback can dismiss it or read its binding.
        InputDialogBuilder.getConfirmCallback(builder).onConfirm(this);
    }

    private void onSubmitClick(View view) {
        // Typed text "abc" with the box ticked gives {"data_text_input"="abc",
        // "data_checkbox"=true}, with the flag boxed as a Boolean.
        HashMap<String, Object> data = new HashMap<>();
        data.put("data_text_input", binding.editText.getText().toString());
        data.put("data_checkbox", binding.checkBox.isChecked());
        InputDialogBuilder.getSubmitCallback(builder).onSubmit(this, data);
    }

    // Overriden Methods ========================================================================>

    @Override
    public void setupViews() {
        // A dialog the system recreates (after a rotation, say) has lost its builder, whose
        // callbacks cannot be saved, so it closes.
        if (builder == null) {
            dismiss();
            return;
        }
        // Resource id 0 means no image. Glide loads the id into the view.
        if (InputDialogBuilder.getImageRes(builder) != 0) {
            binding.imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(InputDialogBuilder.getImageRes(builder)).into(binding.imageView);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "", so a null passed to a setter hides the
        // part just as the default does.
        if (!TextUtils.isEmpty(InputDialogBuilder.getTitle(builder))) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(InputDialogBuilder.getTitle(builder));
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(InputDialogBuilder.getMessage(builder))) {
            binding.labelView.setVisibility(View.VISIBLE);
            binding.labelView.setText(InputDialogBuilder.getMessage(builder));
        } else {
            binding.labelView.setVisibility(View.GONE);
        }
        // The input shows when either the text or the hint is set. Clearing both focus flags lets
        // the window take focus and talk to the keyboard. ALWAYS_VISIBLE replaces the VISIBLE mode
        // the base class set just before.
        if (!TextUtils.isEmpty(InputDialogBuilder.getInputText(builder)) || !TextUtils.isEmpty(InputDialogBuilder.getInputHint(builder))) {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            binding.editText.requestFocus();
            binding.inputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(InputDialogBuilder.getInputText(builder))) {
                binding.editText.setText(InputDialogBuilder.getInputText(builder));
                // The cursor is placed after the prefilled text: "abc" gives selection 3.
                binding.editText.setSelection(InputDialogBuilder.getInputText(builder).length());
            }
            // The hint is applied on its own, so a prefilled text and a hint can both be set.
            if (!TextUtils.isEmpty(InputDialogBuilder.getInputHint(builder)))
                binding.editText.setHint(InputDialogBuilder.getInputHint(builder));
        } else {
            binding.inputLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(InputDialogBuilder.getCheckboxText(builder))) {
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setText(InputDialogBuilder.getCheckboxText(builder));
        } else {
            binding.checkBox.setVisibility(View.GONE);
        }
        // A button shows only when its text is non-empty; passing "" to setSubmitAction hides it
        // even though the callback is kept.
        if (!TextUtils.isEmpty(InputDialogBuilder.getSubmitText(builder))) {
            binding.submitView.setVisibility(View.VISIBLE);
            binding.submitView.setText(InputDialogBuilder.getSubmitText(builder));
        } else {
            binding.submitView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(InputDialogBuilder.getConfirmText(builder))) {
            binding.confirmView.setVisibility(View.VISIBLE);
            binding.confirmView.setText(InputDialogBuilder.getConfirmText(builder));
        } else {
            binding.confirmView.setVisibility(View.GONE);
        }

        // Listeners are attached even when the button is hidden.
        binding.confirmView.setOnClickListener(this::onConfirmClick);
        binding.submitView.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void readArguments() {
        // The layout is built from the builder only; the arguments bundle plays no part in it.
        getArguments();
    }

    @Override
    public CheckBoxInputBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates from the fragment's context with no parent; the base class sizes the window
        // later in onViewCreated.
        return CheckBoxInputBinding.inflate(LayoutInflater.from(getContext()));
    }

    // Setters and Getters ======================================================================>

    public void setBuilder(InputDialogBuilder builder) {
        // Only the reference is kept, so builder changes made before setupViews runs still appear
        // in the dialog.
        this.builder = builder;
    }

    // Builder Class ============================================================================>

    public static class InputDialogBuilder {

        /**
         * The defaults hide every optional part; both callbacks stay null unless set. Fields
         * are public and may also be assigned directly.
         */
        public String title = "";
        public String message = "";
        public int imageRes = 0;
        public String inputHint = "";
        public String inputText = "";
        public String checkboxText = "";
        public String submitText = "";
        public String confirmText = "";
        public SubmitCallback submitCallback;
        public ConfirmCallback confirmCallback;

        // Public Methods ===================================================>

        public RequestDialog createDialog() {
            // Each call creates a new dialog that shares this same builder instance.
            RequestDialog dialog = new RequestDialog();
            dialog.setBuilder(this);
            return dialog;
        }

        // Getter Methods ===================================================>

        public static int getImageRes(InputDialogBuilder builder) {
            // These static getters read the field directly, so a null builder throws
            // NullPointerException; setupViews returns early before reaching them in that case.
            return builder.imageRes;
        }

        public static String getTitle(InputDialogBuilder builder) {
            return builder.title;
        }

        public static String getMessage(InputDialogBuilder builder) {
            return builder.message;
        }

        public static String getInputText(InputDialogBuilder builder) {
            return builder.inputText;
        }

        public static String getInputHint(InputDialogBuilder builder) {
            return builder.inputHint;
        }

        public static String getCheckboxText(InputDialogBuilder builder) {
            return builder.checkboxText;
        }

        public static String getSubmitText(InputDialogBuilder builder) {
            return builder.submitText;
        }

        public static String getConfirmText(InputDialogBuilder builder) {
            return builder.confirmText;
        }

        public static SubmitCallback getSubmitCallback(InputDialogBuilder builder) {
            return builder.submitCallback;
        }

        public static ConfirmCallback getConfirmCallback(InputDialogBuilder builder) {
            return builder.confirmCallback;
        }

        // Setter Methods ===================================================>

        public InputDialogBuilder setConfirmAction(String text, RequestDialog.InputDialogBuilder.ConfirmCallback callback) {
            // Sets the text and the callback together and returns this for chaining.
            this.confirmText = text;
            this.confirmCallback = callback;
            return this;
        }

        public InputDialogBuilder setSubmitAction(String text, SubmitCallback callback) {
            this.submitText = text;
            this.submitCallback = callback;
            return this;
        }

        // Setter Methods ===================================================>

        public InputDialogBuilder setTitle(String title) {
            // Setters return this so calls can be chained, e.g. new
            // InputDialogBuilder().setTitle("Rename").setText("a.txt").setSubmitAction("OK",
            // cb).createDialog().showDialog(fm).
            this.title = title;
            return this;
        }

        public InputDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public InputDialogBuilder setIcon(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public InputDialogBuilder setHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public InputDialogBuilder setText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public InputDialogBuilder setCheckboxText(String checkboxText) {
            this.checkboxText = checkboxText;
            return this;
        }

        // Callbacks ========================================================>

        public interface  ConfirmCallback {
            /**
             * Called on a confirm click with only the dialog as argument.
             */
            void onConfirm(RequestDialog dialog);
        }

        public interface  SubmitCallback {
            /**
             * Called on a submit click with the map built in onSubmitClick.
             */
            void onSubmit(RequestDialog dialog, HashMap<String, Object> data);
        }
    }
}
