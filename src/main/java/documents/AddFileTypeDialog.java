/*
 * Edits the list of document extensions kept by DocumentViewModel. initListeners loads every saved
 * type into a TypeAdapter. Add either turns an existing row back on or appends a new one, tapping
 * a row copies its label into the text field, and a row's close icon turns that row off. These
 * edits change only the adapter's list until Done saves the whole list, rows that are on and off
 * alike, and posts ADDED_FILE_TYPE; cancel dismisses without saving.
 */
package documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.media.MediaStoreQuery;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileFilterModel;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import event.ActionEvent;

import java.util.List;

import ui.binding.DialogAddTypeBinding;
import ui.binding.FileTypeItemBinding;

/**
 * Adds a document extension (".xyz") that the documents query lists, or turns a saved one back
 * on; at most 20 are on. Done saves the list and the documents screen rebuilds its chips and
 * pages.
 */
public class AddFileTypeDialog extends BaseDialogFragment<DialogAddTypeBinding> {

    public DocumentViewModel viewModel;
    public TypeAdapter adapter;

    @Override
    public void initViews() {
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.doneButton.setOnClickListener(this::onConfirmClick);
        binding.addButton.setOnClickListener(this::onAddTypeClick);
    }

    /**
     * Saving comes before the event, so a receiver that reloads the types on ADDED_FILE_TYPE reads
     * the new list.
     */
    private void onConfirmClick(View v) {
        viewModel.saveFilters(adapter.getList());
        ActionEvent.postRefresh();
        dismiss();
    }

    private void onAddTypeClick(View v) {
        String text = binding.extensionEdit.getText().toString().trim();
        // Only rows that are on count toward the limit of 20, so with 20 on, even turning a saved
        // type back on is refused.
        int count = 0;
        for (FileFilterModel model : adapter.getList()) {
            if (model.getSelected()) count++;
        }
        if (count >= 20) {
            Toast.makeText(getContext(), R.string.limit_type, Toast.LENGTH_SHORT).show();
        } else if (!CategoryHelper.extensionPattern.matcher(text).matches()
                || !MediaStoreQuery.buildExtensionSelection("all document").contains("'%" + text + "'")) {
            // Reached when the text does not match CategoryHelper.extensionPattern, or when it
            // does not appear quoted after a '%' in the selection built for "all document"; for
            // example ".xyz" passes only if that selection contains '%.xyz'.
            Toast.makeText(getContext(), R.string.invalid_type, Toast.LENGTH_SHORT).show();
        } else {
            List<FileFilterModel> list = adapter.getList();
            // A label already in the list is turned on in place rather than added twice; the match
            // is exact and case-sensitive, so ".PDF" and ".pdf" are different rows.
            for (int i = 0; i < list.size(); i++) {
                if (text.equals(list.get(i).getLabel())) {
                    list.get(i).setSelected(true);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
            // A new type is appended only when no row has that label, and it is coloured by
            // SettingsProvider.getTypeColorId for its text.
            adapter.addItem(new FileFilterModel(FileFilterModel.FilterMode.DOCUMENT, text,
                    SettingsProvider.getTypeColorId(text), true, true, false));
        }
    }

    @Override
    public void initListeners() {
        // The view model is scoped to the activity, so other screens of the same activity share
        // this instance.
        viewModel = new ViewModelProvider(requireActivity()).get(DocumentViewModel.class);
        binding.description.setVisibility(View.VISIBLE);
        // getAllFilters parses a fresh list from the preferences on each call, so the adapter
        // edits its own copy, which reaches the preferences only through saveFilters.
        adapter = new TypeAdapter(viewModel.getAllFilters(), getContext());
        binding.typeList.setAdapter(adapter);
        // Tapping a row only fills the text field; the user still presses Add to turn that type
        // on.
        adapter.setItemClickListener(model -> binding.extensionEdit.setText(model.getLabel()));
    }

    @Override
    public DialogAddTypeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAddTypeBinding.inflate(LayoutInflater.from(getContext()));
    }

    /** The saved types; the close icon of a type that is on turns it off. */
    public static class TypeAdapter extends BaseListAdapter<FileFilterModel> {

        public TypeAdapter(List<FileFilterModel> list, Context context) {
            super(list, context);
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BindingViewHolder<FileTypeItemBinding>(FileTypeItemBinding.inflate(LayoutInflater.from(context), parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, int position) {
            FileTypeItemBinding binding = (FileTypeItemBinding) holder.binding;
            FileFilterModel model = items.get(position);
            binding.nameText.setText(model.getLabel());
            // Only rows that are on show the close icon, so a row that is off can be turned back
            // on only through Add.
            binding.closeIcon.setVisibility(model.getSelected() ? View.VISIBLE : View.GONE);
            binding.getRoot().setOnClickListener(v -> onItemClick(model));
            // The listener keeps the position from this bind and redraws just that row.
            binding.closeIcon.setOnClickListener(v -> {
                model.setSelected(false);
                notifyItemChanged(position);
            });
        }
    }
}
