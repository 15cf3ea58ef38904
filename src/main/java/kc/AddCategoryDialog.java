package kc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.adapter.QuickAccessAdapter;
import app.ui.base.BaseDialogFragment;
import app.ui.main.MainViewModel;
import event.ActionEvent;
import ui.binding.DialogQuickAccessBinding;

/**
 * Lists every quick access category with a check box (the fixed ones stay checked). Done saves
 * the checked ones and posts UPDATE_QUICK_ACCESS with the whole list; cancel only dismisses.
 */
public class AddCategoryDialog extends BaseDialogFragment<DialogQuickAccessBinding> {

    public MainViewModel viewModel;
    public QuickAccessAdapter adapter;

    @Override
    public DialogQuickAccessBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogQuickAccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // Its own view model: getAllQuickAccess fills quickAccessSelected, which Home also shows.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        adapter = new QuickAccessAdapter(new ArrayList<>(), requireContext(), true);
        binding.rcv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rcv.setAdapter(adapter);
        viewModel.getQuickAccessSelected().observe(this, list -> adapter.submit(list));
        viewModel.getAllQuickAccess();
    }

    @Override
    public void initListeners() {
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> {
            viewModel.saveQuickAccess(adapter.getList());
            ActionEvent.post(ActionEvent.ActionEventType.UPDATE_QUICK_ACCESS, adapter.getList());
            dismiss();
        });
    }
}
