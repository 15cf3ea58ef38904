/*
 * Feeds a pager with intro pages, one per IntroTab. Each page shows the tab's image and its title
 * text, both taken from resource ids.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import java.util.List;

import ui.binding.ItemIntroBinding;

/** The intro pages: one picture and one line of text per IntroTab. */
public class IntroPagerAdapter extends RecyclerView.Adapter<IntroPagerAdapter.PageHolder> {
    /**
     * Kept by reference; its size is the page count.
     */
    private final List<CategoryHelper.IntroTab> tabs;

    public IntroPagerAdapter(List<CategoryHelper.IntroTab> tabs) {
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(ItemIntroBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        CategoryHelper.IntroTab tab = tabs.get(position);
        holder.binding.imvIntro.setImageResource(tab.getIconRes());
        // The title is a string resource id, so setText resolves it through the view's context.
        holder.binding.tvTitle.setText(tab.getTitleRes());
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Holds the page's binding so that a bind does not have to look views up again.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final ItemIntroBinding binding;

        PageHolder(ItemIntroBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
