/*
 * Binds QuickAccessItem values either to Home tiles that report clicks or, when built with
 * selectable set, to dialog rows whose check box writes the choice back into the item.
 * onCreateViewHolder picks one of two view bindings by that flag, and onBindViewHolder tells them
 * apart by the binding's runtime type, so both methods rely on the same flag fixed at
 * construction. Items come in through the constructor list or submit. Clicks on tiles go out
 * through the listener given to setOnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.model.QuickAccessItem;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;
import ui.binding.ItemQuickAccessBinding;
import ui.binding.QuickAccessItemBinding;

/**
 * The quick access tiles on Home (ItemQuickAccessBinding), or, with selectable set, the rows of
 * the add dialog with a check box each (QuickAccessItemBinding); fixed rows cannot be unchecked.
 */
public class QuickAccessAdapter extends BaseListAdapter<QuickAccessItem> {

    /**
     * Fixed for the adapter's whole life and used for every row, so one adapter never mixes tiles
     * with check-box rows.
     */
    private final boolean selectable;

    public QuickAccessAdapter(List<QuickAccessItem> list, Context context) {
        this(list, context, false);
    }

    public QuickAccessAdapter(List<QuickAccessItem> list, Context context, boolean selectable) {
        super(list, context);
        this.selectable = selectable;
    }

    public void setOnItemClickListener(ItemClickListener<QuickAccessItem> listener) {
        setItemClickListener(listener);
    }

    public void submit(List<QuickAccessItem> list) {
        replaceAll(list);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both layouts are inflated with attachToRoot false, so the RecyclerView attaches the root
        // view itself.
        ViewBinding binding = selectable ? QuickAccessItemBinding.inflate(inflater, parent, false)
                : ItemQuickAccessBinding.inflate(inflater, parent, false);
        return new BindingViewHolder<ViewBinding>(binding) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        QuickAccessItem item = items.get(position);
        // The branch follows the binding's type rather than the flag; the two agree because
        // onCreateViewHolder chose the binding by the flag.
        if (holder.binding instanceof QuickAccessItemBinding) {
            QuickAccessItemBinding row = (QuickAccessItemBinding) holder.binding;
            // The id is a string resource, so setText(int) looks up the text instead of showing
            // the number.
            row.tvTitle.setText(item.getId());
            row.imvIcon.setImageResource(item.getIconRes());
            row.tvSize.setText(SettingsProvider.formatFileSize(item.getSize()));
            // Clearing the listener before setChecked matters on a recycled row: the old listener
            // would otherwise write this item's state into the item the row was last bound to.
            row.checkbox.setOnCheckedChangeListener(null);
            row.checkbox.setChecked(item.isSelected());
            // A fixed item keeps whatever state it was given and the user cannot toggle it.
            row.checkbox.setEnabled(!item.isFixed());
            // Checking writes straight into the item, so callers read the choice from each item's
            // isSelected.
            row.checkbox.setOnCheckedChangeListener((button, checked) -> item.setSelected(checked));
        } else {
            ItemQuickAccessBinding tile = (ItemQuickAccessBinding) holder.binding;
            tile.tvTitle.setText(item.getId());
            tile.imvIcon.setImageResource(item.getIconRes());
            tile.tvSize.setText(SettingsProvider.formatFileSize(item.getSize()));
            // The listener is set again on each bind so it captures the current item, and a tap
            // reaches onItemClick only when isRapidClick returns false.
            tile.getRoot().setOnClickListener(v -> {
                if (!isRapidClick()) {
                    onItemClick(item);
                }
            });
        }
    }
}
