/*
 * Draws document filter chips and keeps exactly one of them enabled after each tap. A tap on a
 * chip that is already enabled does nothing. A tap on any other normal chip enables only that
 * chip, redraws the list and reports the tap. The ADD chip always reports its tap without changing
 * the selection. Colours come from the document type, or else from the model's position value,
 * which is used as a colour resource.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import app.util.SettingsProvider;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileFilterModel;

import java.util.List;

import ui.binding.FilterItemBinding;

/**
 * Document filter chips, single-select: the highlighted chip is the enabled one. The ADD chip never
 * takes the highlight but always reaches onItemClick.
 */
public class TypeFilterAdapter extends BaseListAdapter<FileFilterModel> {

    public TypeFilterAdapter(List<FileFilterModel> list, Context context) {
        super(list, context);
    }

    private void onChipClicked(FileFilterModel model, int position, View v) {
        if (model.getFilterMode() != FileFilterModel.FilterMode.ADD) {
            // A second tap on the active chip returns early, so onItemClick is not called again.
            if (model.getEnabled()) return;
            // Enables the tapped index and disables every other one. Example: a tap on index 2
            // leaves only item 2 enabled.
            for (int i = 0; i < items.size(); i++) items.get(i).setEnabled(i == position);
            // Redraws every chip, because the old selection could be anywhere in the list.
            notifyDataSetChanged();
        }
        onItemClick(model);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipHolder(FilterItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ChipHolder extends BindingViewHolder<FilterItemBinding> {

        public ChipHolder(FilterItemBinding binding) {
            super(binding);
        }

        public void bind(FileFilterModel model) {
            // DOCUMENT chips look up their colour by label; other kinds store a colour resource id
            // in their position field.
            int color = model.getFilterMode() == FileFilterModel.FilterMode.DOCUMENT
                    ? SettingsProvider.getTypeColor(context, model.getLabel()) : model.getPosition();
            // The enabled chip is drawn with a white fill and title-coloured text; all other
            // chips, ADD included, get their colour as the fill and white text.
            if (model.getFilterMode() != FileFilterModel.FilterMode.ADD && model.getEnabled()) {
                binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_title)));
            } else {
                binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(color)));
                binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            }
            // The stroke always uses the type colour, so the white enabled chip keeps a coloured
            // outline.
            binding.chip.setChipStrokeColor(ColorStateList.valueOf(context.getResources().getColor(color)));
            binding.chip.setText(model.getLabel());
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (holder instanceof ChipHolder) {
            ChipHolder chipHolder = (ChipHolder) holder;
            FileFilterModel item = items.get(position);
            chipHolder.bind(item);
            // The position is captured when the row is bound; notifyDataSetChanged rebinds every
            // row, which keeps it up to date.
            chipHolder.binding.getRoot().setOnClickListener(view -> onChipClicked(item, position, view));
        }
    }
}
