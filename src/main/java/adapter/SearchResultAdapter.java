/*
 * Lists the file paths a search returned. Each row shows the file name, its last-modified time,
 * and a folder icon or a loaded file icon. A row tap opens the path, with quick repeat taps
 * dropped; the more button reports the path and its current position. Both taps go to one
 * listener, which may be null.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import app.media.ApkChecker;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;
import com.welnetix.fileguanlijh.R;
import ui.binding.SelectableItemBinding;

/** The paths the home search found; a row opens, its more button reports the path and position. */
public class SearchResultAdapter extends BaseListAdapter<String> {

    public interface OnItemActionListener {
        void onItemClick(String item);

        void onMoreClick(String item, int position);
    }

    private OnItemActionListener actionListener;

    public SearchResultAdapter(List<String> list, Context context) {
        super(list, context);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        actionListener = listener;
    }

    public void setItems(List<String> list) {
        replaceAll(list);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the row from the folder-manager layout and binds it as SelectableItemBinding; the
        // empty braces make an anonymous subclass of the holder.
        return new BindingViewHolder<SelectableItemBinding>(
                SelectableItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_manager, parent, false))) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        SelectableItemBinding row = (SelectableItemBinding) holder.binding;
        String path = items.get(position);
        File file = new File(path);
        row.titleText.setText(file.getName());
        // For a path that no longer exists, lastModified gives 0, so the start of the epoch is
        // what gets formatted.
        row.dateText.setText(SettingsProvider.formatDateTime(file.lastModified()));
        // Hides the selection control, because search rows are not selectable.
        row.selectedButton.setVisibility(View.GONE);
        if (file.isDirectory()) {
            row.icon.setImageResource(R.drawable.ic_folder);
        } else {
            // For files, ApkChecker decides the icon from the path; folders get the fixed folder
            // icon instead.
            ApkChecker.loadIcon(row.icon, path);
        }
        row.getRoot().setOnClickListener(v -> {
            // isRapidClick guards only opening; the more button has no such check.
            if (actionListener != null && !isRapidClick()) {
                actionListener.onItemClick(path);
            }
        });
        row.moreButton.setOnClickListener(v -> {
            if (actionListener != null) {
                // The position is taken at tap time and can be -1 if the row was removed.
                actionListener.onMoreClick(path, holder.getBindingAdapterPosition());
            }
        });
    }
}
