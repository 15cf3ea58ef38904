/*
 * Lets the user edit the category types shown for recent files. The category list comes from the
 * activity-scoped RecentFilesViewModel and is held in a SelectableFileAdapter. The user types an
 * extension, or picks a row to copy its label, and adds it: it either becomes a new enabled entry
 * or re-enables the entry with the same label, with at most 20 enabled entries. Confirming writes
 * the adapter's whole list back and posts a refresh. The click handlers use viewModel and adapter,
 * which only initListeners assigns.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.adapter2.SelectableFileAdapter;
import app.ui.base.BaseDialogFragment;
import ui.binding.DialogAddTypeBinding;
import event.ActionEvent;
import app.util.SettingsProvider;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileCategoryModel;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import java.util.ArrayList;
import java.util.List;

public class AddTypeDialog extends BaseDialogFragment<DialogAddTypeBinding> {

    public RecentFilesViewModel viewModel;
    public SelectableFileAdapter adapter;


    @Override
    public void initViews() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.doneButton.setOnClickListener(this::onConfirmClick);
        binding.addButton.setOnClickListener(this::onAddTypeClick);

    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Saves the adapter's full list, disabled entries included, then posts the refresh event and
     * closes the dialog.
     */
    private void onConfirmClick(View v) {
        viewModel.saveCategories(adapter.getList());
        ActionEvent.postRefresh();
        dismiss();
    }

    /**
     * The limit counts enabled entries before anything is added: with 19 enabled another may be
     * added, with 20 the limit toast shows. The limit is also checked when the typed label already
     * exists and would only be re-enabled. Accepted input matches CategoryHelper.extensionPattern
     * or equals, ignoring case, one of the AUDIO, VIDEO, IMAGE or DOCUMENTS category values.
     */
    private void onAddTypeClick(View v) {
        List<FileCategoryModel> filteredList = new ArrayList<>();
        List<FileCategoryModel> currentList = adapter.getList();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getEnabled()) {
                filteredList.add(currentList.get(i));
            }
        }
        // at most 20 enabled types
        if (filteredList.size() < 20) {
            if (CategoryHelper.extensionPattern.matcher(binding.extensionEdit.getText().toString().trim()).matches() ||
                    binding.extensionEdit.getText().toString().trim().toLowerCase().equals(FileCategoryModel.FileCategory.AUDIO.getValue().toLowerCase()) ||
                    binding.extensionEdit.getText().toString().trim().toLowerCase().equals(FileCategoryModel.FileCategory.VIDEO.getValue().toLowerCase()) ||
                    binding.extensionEdit.getText().toString().trim().toLowerCase().equals(FileCategoryModel.FileCategory.IMAGE.getValue().toLowerCase()) ||
                    binding.extensionEdit.getText().toString().trim().toLowerCase().equals(FileCategoryModel.FileCategory.DOCUMENTS.getValue().toLowerCase())
            ) {
                //filter duplicate ext
                int index = -1;
                // The label lookup compares the trimmed text with equals, so it is case-sensitive
                // and stops at the first match.
                List<FileCategoryModel> filterList = adapter.getList();
                for (int i = 0; i < filterList.size(); i++) {
                    if (binding.extensionEdit.getText().toString().trim().equals(filterList.get(i).getLabel())) {
                        index = i;
                        break;
                    }
                }
                // With no match a new RECENT_FILE entry is appended, colored by SettingsProvider
                // from the trimmed text. With a match, that row is only re-enabled and redrawn in
                // place, so the list never gains a second row with that label.
                if (index == -1)
                    adapter.addItem(new FileCategoryModel(FileCategoryModel.FileCategory.RECENT_FILE, binding.extensionEdit.getText().toString(), SettingsProvider.getTypeColorId(binding.extensionEdit.getText().toString().trim()), false, false, true));
                else {
                    adapter.getList().get(index).setEnabled(true);
                    adapter.notifyItemChanged(index);
                }
            } else {
                Toast.makeText(getContext(), R.string.invalid_type, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.limit_type, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void initListeners() {
        // ViewModelProvider on requireActivity() returns the activity-scoped instance, so the
        // saved categories go to the same view model the opening screen uses.
        viewModel = new ViewModelProvider(requireActivity()).get(RecentFilesViewModel.class);
        binding.description.setVisibility(View.VISIBLE);
        adapter = new SelectableFileAdapter(viewModel.getCategories(), getContext());
        binding.typeList.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemSelected);
    }



    /**
     * Copies the picked row's label into the field, so pressing add next takes the re-enable
     * branch for that row.
     */
    private void onItemSelected(FileCategoryModel model) {
        binding.extensionEdit.setText(model.getLabel());
    }

    @Override
    public DialogAddTypeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The inflater and container parameters are not used. The layout is inflated from the
        // fragment's context with no parent.
        return DialogAddTypeBinding.inflate(LayoutInflater.from(getContext()));
    }
}
