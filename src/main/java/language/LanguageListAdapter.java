/*
 * Shows languages as radio rows for a single choice. A row is checked when its code equals
 * selectedCode. Tapping the radio or the row stores that code and binds every row again, so the
 * old check clears. Callers read the choice through getSelectedCode.
 */
package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import ui.binding.ItemLanguageBinding;

/**
 * Single-choice list of languages; a tapped row becomes the selection, kept as the language code.
 */
public class LanguageListAdapter extends BaseListAdapter<Language> {
    private String selectedCode;

    /**
     * A code that matches no row, or null, leaves every radio unchecked until a tap.
     */
    public LanguageListAdapter(List<Language> items, Context context, String selectedCode) {
        super(items, context);
        this.selectedCode = selectedCode;
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<ItemLanguageBinding>(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemLanguageBinding binding = (ItemLanguageBinding) holder.binding;
        Language language = items.get(position);
        binding.tvTitle.setText(context.getString(language.getNameRes()));
        binding.rdSelect.setChecked(language.getCode().equals(selectedCode));
        // The radio gets its own listener because it takes its own clicks, which would then not
        // reach the row.
        binding.rdSelect.setOnClickListener(v -> select(language));
        binding.getRoot().setOnClickListener(v -> select(language));
    }

    private void select(Language language) {
        selectedCode = language.getCode();
        notifyDataSetChanged();
    }
}
