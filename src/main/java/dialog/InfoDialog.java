/*
 * Dialog fragment with fixed text explaining the additional display options.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.BaseDialogFragment;

import ui.binding.InfoDialogBinding;

/**
 * Explains the additional display options; Done closes it.
 */
public class InfoDialog extends BaseDialogFragment<InfoDialogBinding> {

    @Override
    public InfoDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return InfoDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // Done is the only control, and it just closes the dialog.
        binding.btnDone.setOnClickListener(v -> dismiss());
    }
}
