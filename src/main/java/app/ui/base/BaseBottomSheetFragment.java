/*
 * Base for bottom-sheet fragments whose subclass supplies a view binding and two setup hooks.
 * onCreateView builds the binding and keeps it in a public field. onViewCreated then calls
 * initViews before initListeners, so listeners can rely on views that are already set up.
 * showDialog shows the sheet tagged with the subclass's class name.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBottomSheetFragment<B extends ViewBinding> extends BottomSheetDialogFragment {

    public B binding;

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
    }
}
