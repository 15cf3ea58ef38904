/*
 * Shows FileCategoryModel labels as removable rows, with a close icon that shows only while the
 * item is enabled. Tapping the row passes the item to the base onItemClick. Tapping the close icon
 * marks the item disabled and rebinds that single row, which hides the icon. Both taps return
 * early while isRapidClick reports true.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;

import com.welnetix.fileguanlijh.model.FileCategoryModel;

import ui.binding.RecentFileItemBinding;

import java.util.List;

public class SelectableFileAdapter extends BaseListAdapter<FileCategoryModel> {

    public SelectableFileAdapter(List<FileCategoryModel> list, Context context) {
        super(list, context);
    }

    /**
     * Only clears the enabled flag and redraws the row; the item stays in items and nothing is
     * reported to the base click callback.
     */
    private void onCheckChanged(int position, View view) {
        if (isRapidClick()) return;
        items.get(position).setEnabled(false);
        notifyItemChanged(position);
    }

    private void onItemClick(int position, View view) {
        if (isRapidClick()) return;
        // Calls the base class's onItemClick overload that takes the model, not this private
        // position-based method.
        onItemClick(items.get(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(RecentFileItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ItemHolder extends BindingViewHolder<RecentFileItemBinding> {

        public ItemHolder(RecentFileItemBinding binding) {
            super(binding);
        }

        public void bind(FileCategoryModel model) {
            binding.nameText.setText(model.getLabel());
            // GONE rather than INVISIBLE, so a disabled row gives up the icon's space.
            binding.closeIcon.setVisibility(model.getEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bind(items.get(position));
            itemHolder.binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
            itemHolder.binding.closeIcon.setOnClickListener(view -> onCheckChanged(position, view));
        }
    }


}
