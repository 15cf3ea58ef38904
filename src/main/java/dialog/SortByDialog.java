/*
 * Dialog for the list sort order. initViews checks the radio button of the saved field. Each of
 * the two order buttons saves the checked field with its own order, posts SORT_BY_ALL and closes
 * the dialog.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.welnetix.fileguanlijh.model.SortConfig;

import app.ui.base.BaseDialogFragment;
import app.util.SettingsProvider;
import event.ActionEvent;
import prefs.PrefUtils;
import ui.binding.DialogSortByBinding;

/**
 * The "sort by" dialog: pick a field, then ascending or descending. The choice is saved as the
 * SortConfig JSON and every list is told to reload (SORT_BY_ALL).
 */
public class SortByDialog extends BaseDialogFragment<DialogSortByBinding> {

    @Override
    public DialogSortByBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSortByBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // The saved config is read each time the dialog opens, so the checked radio button shows
        // the last choice.
        switch (SettingsProvider.getSortConfig().getField()) {
            case NAME: binding.rdName.setChecked(true); break;
            case SIZE: binding.rdSize.setChecked(true); break;
            case TYPE: binding.rdType.setChecked(true); break;
            case LAST_MODIFIED: binding.rdLastModified.setChecked(true); break;
        }
    }

    @Override
    public void initListeners() {
        binding.btnAsc.setOnClickListener(v -> save(SortConfig.SortOrder.ASC));
        binding.btnDesc.setOnClickListener(v -> save(SortConfig.SortOrder.DESC));
    }

    private void save(SortConfig.SortOrder order) {
        // If no radio button is checked, NAME is used. For example, with Size checked, tapping
        // Desc saves (DESC, SIZE).
        SortConfig.SortField field = binding.rdSize.isChecked() ? SortConfig.SortField.SIZE
                : binding.rdType.isChecked() ? SortConfig.SortField.TYPE
                : binding.rdLastModified.isChecked() ? SortConfig.SortField.LAST_MODIFIED
                : SortConfig.SortField.NAME;
        // The config is stored as JSON before the event is posted, so lists that reload on
        // SORT_BY_ALL read the new order.
        PrefUtils.saveSortConfigJson(new Gson().toJson(new SortConfig(order, field)));
        ActionEvent.post(ActionEvent.ActionEventType.SORT_BY_ALL, null);
        dismiss();
    }
}
