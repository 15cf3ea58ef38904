/*
 * The binding is inflated in onCreateView. In onViewCreated the dialog window is sized, dimmed and
 * made cancelable, and only then are readArguments and setupViews called in that order, so both
 * hooks find the binding and window ready. showDialog shows the fragment under a tag taken from
 * its class.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBinding;

/**
 * Base for dialog fragments built on a binding of type B. Subclasses supply the binding, read
 * their arguments and fill their views; the view returned by binding.getRoot() becomes the fragment's
 * view.
 */
public abstract class BindingDialogFragment<B extends ViewBinding> extends DialogFragment {

    /**
     * Set in onCreateView by createBinding, so it is null before the view exists.
     */
    public B binding;

    // Overriden Methods ========================================================================>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // Subclasses may override this soft-input mode in setupViews, which runs later in this
        // method.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // Dialog takes 90% of the screen width
        dialogWindow.setLayout(getScreenWidth(getContext()) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowParams.dimAmount = 0.70f;
        dialogWindow.setAttributes(windowParams);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Arguments are read before views are set up, so setupViews can use what readArguments
        // stored.
        readArguments();
        setupViews();
    }

    // Public Methods ===========================================================================>

    public void showDialog(FragmentManager fragmentManager) {
        // The class name is the fragment tag, so all instances of one subclass share a tag.
        show(fragmentManager, getClass().getName());
    }

    // Helper Methods ===========================================================================>

    public int getScreenWidth(Context context) {
        // This gives the width in pixels of the default display in its current orientation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    // Abstract Methods =========================================================================>

    public abstract void readArguments();
    public abstract void setupViews();
    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);
}
