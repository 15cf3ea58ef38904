/*
 * Base for centered dialog fragments built from a view binding that the subclass supplies.
 * onCreateView stores the binding. onViewCreated styles the dialog window: 90% of screen width, a
 * dimmed backdrop, a transparent background, and it can be cancelled by an outside touch. It then
 * runs initListeners before initViews, the reverse of the bottom-sheet base. onDestroy hides the
 * soft keyboard.
 */
package app.ui.base;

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

import keyboard.KeyboardUtils;

public abstract class BaseDialogFragment<B extends ViewBinding> extends DialogFragment {

    public B binding;

    /**
     * Reads the full width of the default display in pixels; onViewCreated uses it to size the
     * window.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, this.getClass().getName());
    }

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy while the fragment is still attached, so requireActivity can
        // still return the host.
        KeyboardUtils.hideKeyboard(requireActivity());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog and its window exist by the time onViewCreated runs, which is why window
        // styling happens here and not in onCreateView.
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // 90% of the screen width, e.g. 972 of 1080 pixels.
        window.setLayout(getScreenWidth(getContext()) * 90 / 100,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Backdrop dim on a 0 to 1 scale. It takes effect through setAttributes on the next line,
        // together with the rest of windowParams.
        windowParams.dimAmount = 0.7f;
        window.setAttributes(windowParams);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initListeners();
        initViews();
    }
}
