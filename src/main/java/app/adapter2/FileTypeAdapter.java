/*
 * Shows FileCategoryModel items as a single-selection row of chips, with an ADD chip that never
 * takes part in selection. A tap on an ordinary chip marks only that position selected, redraws
 * every chip and then calls the base onItemClick. Chip colours come from the selection flag and
 * from SettingsProvider.getTypeColor for the chip's label.
 */
package app.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileCategoryModel;

import ui.binding.FilterItemBinding;

import java.util.List;

import app.util.SettingsProvider;

public class FileTypeAdapter extends BaseListAdapter<FileCategoryModel> {

    public FileTypeAdapter(List<FileCategoryModel> list, Context context) {
        super(list, context);
    }

    /**
     * Tapping a chip that is already selected returns before onItemClick, so reselecting reports
     * nothing. Example with [A selected, B, C]: tapping C at position 2 sets A false, B false and
     * C true, refreshes all rows, then reports C. An ADD chip skips the selection loop and is
     * always reported.
     */
    private void onChipClicked(FileCategoryModel model, int position, View v) {
        if (model.getCategory() != FileCategoryModel.FileCategory.ADD) {
            if (model.getSelected()) return;
            for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == position);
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

        public void bind(FileCategoryModel model) {
            if (model.getCategory() == FileCategoryModel.FileCategory.ADD) {
                // For the ADD chip, getPosition() is passed to getColor as a colour resource id
                // for the background.
                binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(model.getPosition())));
                binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                binding.chip.setText(model.getLabel());
            }
            else {
                // A selected chip is drawn white with the title text colour; an unselected one
                // takes its type colour with white text.
                if (model.getSelected()) {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_title)));
                } else {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(SettingsProvider.getTypeColor(context, model.getLabel()))));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
                // The stroke uses the type colour in both states, so a selected chip keeps an
                // outline in its category colour.
                binding.chip.setChipStrokeColor(ColorStateList.valueOf(context.getResources().getColor(SettingsProvider.getTypeColor(context, model.getLabel()))));
                binding.chip.setText(model.getLabel());
            }
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (holder instanceof ChipHolder) {
            ChipHolder chipHolder = (ChipHolder) holder;
            FileCategoryModel item = items.get(position);
            chipHolder.bind(item);
            // The listener captures both the model and its position; onChipClicked uses the
            // position to choose which item stays selected.
            chipHolder.binding.getRoot().setOnClickListener(view -> onChipClicked(item, position, view));
        }
    }
}
