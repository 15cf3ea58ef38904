/*
 * Lists ArchiveItem rows with their name and formatted size through ArchiveHolder.bind. Row and
 * menu taps go to the ItemListener through onRowClick and onMenuClick. Both handlers skip the tap
 * when isRapidClick returns true or no listener is set. Both look the item up by the position
 * captured at bind time. setItems hands a new list to the base class's replaceAll.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.ArchiveItem;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;

import java.util.List;

import ui.binding.ItemCompressedBinding;

/** Archive rows; a row tap and a menu tap go to the listener. */
public class CompressedAdapter extends BaseListAdapter<ArchiveItem> {

    public interface ItemListener {
        void onItemClick(ArchiveItem item);

        void onMoreClick(ArchiveItem item, int position);
    }

    /**
     * While this is null, both kinds of tap are dropped.
     */
    public ItemListener itemListener;

    public CompressedAdapter(List<ArchiveItem> list, Context context) {
        super(list, context);
    }

    public void setListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setItems(List<ArchiveItem> list) {
        replaceAll(list);
    }

    private void onRowClick(int position, View v) {
        if (isRapidClick()) return;
        // The item is read from items when the tap happens, using the bound position, so that
        // position must still index the current list.
        if (itemListener != null) itemListener.onItemClick(items.get(position));
    }

    private void onMenuClick(int position, View v) {
        if (isRapidClick()) return;
        // The same bound position is also passed to the listener along with the item.
        if (itemListener != null) itemListener.onMoreClick(items.get(position), position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArchiveHolder(ItemCompressedBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ArchiveHolder extends BindingViewHolder<ItemCompressedBinding> {
        public ArchiveHolder(ItemCompressedBinding binding) {
            super(binding);
        }

        public void bind(ArchiveItem item) {
            binding.tvName.setText(item.getName());
            binding.tvSize.setText(SettingsProvider.formatFileSize(item.getSize()));
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Only ArchiveHolder rows are bound, which is the only type onCreateViewHolder creates.
        if (holder instanceof ArchiveHolder) {
            ((ArchiveHolder) holder).bind(items.get(position));
            // Listeners are set again on every bind and replace the ones from the holder's
            // previous item.
            holder.itemView.setOnClickListener(v -> onRowClick(position, v));
            ((ArchiveHolder) holder).binding.imvMenu.setOnClickListener(v -> onMenuClick(position, v));
        }
    }
}
