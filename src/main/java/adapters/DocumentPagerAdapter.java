/*
 * Makes one DocumentListFragment page for each filter except the last one. Each page gets its
 * filter's label under KEY_ITEM, except the ALL filter, which gets a fixed key.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnetix.fileguanlijh.model.FileFilterModel;

import documents.DocumentListFragment;

import java.util.List;

/** One DocumentListFragment per filter; the last filter (ADD) has no page. */
public class DocumentPagerAdapter extends FragmentStateAdapter {

    /**
     * Public and read when pages are built, so changes only show on pages created later.
     */
    public List<FileFilterModel> items;

    public DocumentPagerAdapter(FragmentActivity fragmentActivity, List<FileFilterModel> items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new DocumentListFragment();
        Bundle bundle = new Bundle();
        // The ALL filter gets the fixed key "all document" instead of its label.
        if (items.get(position).getFilterMode() == FileFilterModel.FilterMode.ALL)
            bundle.putString("KEY_ITEM", "all document");
        else bundle.putString("KEY_ITEM", items.get(position).getLabel());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Leaves out the last entry, the ADD chip, which has no page.
        return items.size() - 1;
    }
}
