package ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import layout.CircularProgressBinding;

/**
 * Shows a circular progress layout. It needs no view setup after inflation, so onViewsReady does
 * nothing.
 */
public class LoadingDialog extends BaseDialog<CircularProgressBinding, LoadingDialog.ViewDialogBuilder> {

    public LoadingDialog(ViewDialogBuilder builder, Context context) {
        super(builder, context);
    }

    @Override
    public void onViewsReady() {}

    @Override
    public CircularProgressBinding createBinding() {
        return CircularProgressBinding.inflate(LayoutInflater.from(getContext()));
    }

    public static class ViewDialogBuilder extends BaseDialogBuilder {

        public ViewDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public BaseDialog build() {
            return new LoadingDialog(this, getContext());
        }
    }
}
