package ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import layout.CircularProgressBinding;

/**
 * Shows a circular progress layout. It needs no view setup after inflation, so setupViews does
 * nothing.
 */
public class LoadingDialog extends BindingDialogFragment<CircularProgressBinding> {

    public LoadingDialog() {
    }

    @Override
    public void readArguments() {}

    @Override
    public void setupViews() {}

    @Override
    public CircularProgressBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CircularProgressBinding.inflate(LayoutInflater.from(getContext()));
    }
}
