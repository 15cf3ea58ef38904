/*
 * Binds each FileEntry's image into an ItemImageHomeBinding cell with Glide and reports taps and
 * long presses to one ItemListener. The selection is a single FileEntry held by the adapter and
 * compared by path at bind time. setSelected only stores it, so the caller must refresh the rows
 * before a check mark appears or disappears.
 */
package recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.FileEntry;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import ui.binding.ItemImageHomeBinding;

/**
 * The home screen's recent photos: a tap opens the photo, a long press selects it; the selected one
 * shows its check mark.
 */
public class PhotoAdapter extends BaseListAdapter<FileEntry> {

    /**
     * While this is null, taps and long presses do nothing.
     */
    public ItemListener itemListener;
    /**
     * At most one entry is selected, and null hides every check mark.
     */
    public FileEntry selected;

    public PhotoAdapter(List<FileEntry> list, Context context) {
        super(list, context);
    }

    public void setData(List<FileEntry> list) {
        replaceAll(list);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelected(FileEntry selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemImageHomeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemImageHomeBinding binding = ((Holder) holder).binding;
        FileEntry entry = items.get(position);
        Glide.with(context).load(entry.getPath()).into(binding.imv);
        // Matching by path rather than by object means a reloaded list with new FileEntry objects
        // keeps the same photo checked.
        boolean isSelected = selected != null && selected.getPath().equals(entry.getPath());
        binding.imvChecked.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(entry);
            }
        });
        binding.getRoot().setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemCheck(entry);
            }
            // Returning true consumes the long press, so the ordinary click does not fire as well.
            return true;
        });
    }

    public interface ItemListener {
        void onItemClick(FileEntry entry);

        void onItemCheck(FileEntry entry);
    }

    static class Holder extends BindingViewHolder<ItemImageHomeBinding> {
        Holder(ItemImageHomeBinding binding) {
            super(binding);
        }
    }
}
