package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.binding.ItemLanguageBinding;

/**
 * Single-choice list of languages; a tapped row becomes the selection, kept as the language code.
 */
public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {
    private final List<Language> items;
    private final Context context;
    private String selectedName;

    public LanguageListAdapter(List<Language> items, Context context, String selectedName) {
        this.items = items;
        this.context = context;
        this.selectedName = selectedName;
    }

    public String getSelectedName() {
        return selectedName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Language language = items.get(position);
        holder.binding.tvTitle.setText(context.getString(language.getIndex()));
        holder.binding.rdSelect.setChecked(language.getCode().equals(selectedName));
        holder.binding.rdSelect.setOnClickListener(v -> select(language));
        holder.binding.getRoot().setOnClickListener(v -> select(language));
    }

    private void select(Language language) {
        selectedName = language.getCode();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemLanguageBinding binding;

        ViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
