package recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.model.FileEntry;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import com.welnetix.fileguanlijh.R;
import ui.binding.ItemImageHomeBinding;

/** Recent photos on Home: a tap opens, a long press selects (the selected one shows a check). */
public class PhotoAdapter extends BaseListAdapter<FileEntry> {

    public interface ItemListener {
        void onItemClick(FileEntry entry);

        void onItemCheck(FileEntry entry);
    }

    private ItemListener itemListener;
    private FileEntry selected;

    public PhotoAdapter(List<FileEntry> list, Context context) {
        super(list, context);
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setData(List<FileEntry> list) {
        replaceAll(list);
    }

    public void setSelected(FileEntry entry) {
        selected = entry;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<ItemImageHomeBinding>(
                ItemImageHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemImageHomeBinding row = (ItemImageHomeBinding) holder.binding;
        FileEntry entry = items.get(position);
        Glide.with(context).load(new File(entry.getPath())).placeholder(R.drawable.placeholder_file).into(row.imv);
        boolean isSelected = selected != null && selected.getPath().equals(entry.getPath());
        row.imvChecked.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        row.getRoot().setOnClickListener(v -> {
            if (itemListener != null && !isRapidClick()) {
                itemListener.onItemClick(entry);
            }
        });
        row.getRoot().setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemCheck(entry);
            }
            return true;
        });
    }
}
