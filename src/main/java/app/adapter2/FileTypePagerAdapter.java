/*
 * Builds one FileListFragment page per category, passing a single "KEY_ITEM" argument. The page at
 * a given position reads items at that same index, and getItemCount leaves the last element of
 * items without a page.
 */
package app.adapter2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnetix.fileguanlijh.model.FileCategoryModel;

import app.ui.FileListFragment;

import java.util.List;

public class FileTypePagerAdapter extends FragmentStateAdapter {

    /**
     * Public and read on every createFragment and getItemCount call, so replacing or changing it
     * alters what later pages receive.
     */
    public List<FileCategoryModel> items;

    public FileTypePagerAdapter(FragmentActivity fragmentActivity, List<FileCategoryModel> items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new FileListFragment();
        Bundle bundle = new Bundle();
        // RECENT_FILE pages receive the item's label. Every other category receives
        // getCategory().getValue().
        if (items.get(position).getCategory() == FileCategoryModel.FileCategory.RECENT_FILE)
            bundle.putSerializable("KEY_ITEM", items.get(position).getLabel());
        else bundle.putSerializable("KEY_ITEM", items.get(position).getCategory().getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // One less than the list size, so a list of 5 categories yields pages for indices 0 to 3
        // only.
        return items.size() - 1;
    }
}
