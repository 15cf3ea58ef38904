/*
 * Binds recent FileEntry rows into ItemDocumentBinding, showing the name, the formatted size and
 * an icon that ApkChecker loads from the path. The menu icon also marks the selection: it shows a
 * check when the row's path matches the stored selected entry, and clicking it calls onItemCheck.
 * A row tap reaches onItemClick only when the base class's isRapidClick returns false. Menu taps
 * have no such check.
 */
package recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import app.media.ApkChecker;
import app.model.FileEntry;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;
import com.welnetix.fileguanlijh.R;
import ui.binding.ItemDocumentBinding;

/** Recent documents on Home: a tap opens, the menu icon selects (the selected row shows a check). */
public class RecentAdapter extends BaseListAdapter<FileEntry> {

    public interface ItemListener {
        void onItemClick(FileEntry entry);

        void onItemCheck(FileEntry entry);
    }

    /**
     * While this is null, row and menu taps do nothing.
     */
    private ItemListener itemListener;
    private FileEntry selected;

    public RecentAdapter(List<FileEntry> list, Context context) {
        super(list, context);
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setData(List<FileEntry> list) {
        replaceAll(list);
    }

    public void setSelected(FileEntry entry) {
        // Only stores the entry, so rows must be rebound before the menu icon switches.
        selected = entry;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous BindingViewHolder subclass, so onBindViewHolder reaches the views by
        // casting holder.binding.
        return new BindingViewHolder<ItemDocumentBinding>(
                ItemDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemDocumentBinding row = (ItemDocumentBinding) holder.binding;
        FileEntry entry = items.get(position);
        row.name.setText(entry.getDisplayName());
        row.size.setText(SettingsProvider.formatFileSize(entry.getSize()));
        ApkChecker.loadIcon(row.image, entry.getPath());
        // Matched by path, so a new FileEntry for the same file still shows as selected. A null
        // selection shows the more icon on every row.
        boolean isSelected = selected != null && selected.getPath().equals(entry.getPath());
        row.menu.setImageResource(isSelected ? R.drawable.item_checked_icon : R.drawable.ic_action_bar_more);
        row.getRoot().setOnClickListener(v -> {
            if (itemListener != null && !isRapidClick()) {
                itemListener.onItemClick(entry);
            }
        });
        row.menu.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemCheck(entry);
            }
        });
    }
}
