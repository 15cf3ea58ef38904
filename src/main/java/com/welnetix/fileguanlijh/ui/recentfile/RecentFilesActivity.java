/*
 * Shows recent files in a row of file-type tabs (filterList) linked to ViewPager2 pages. One list
 * is built from viewModel.getFileTypes, with an ALL entry added at the front and an ADD entry at
 * the end, and it feeds both the tab adapter and the pager adapter, so tab i matches page i. The
 * optional extra "KEY_RECENT_FILES_HOME" chooses the first tab, and "all" is used when it is
 * missing. Tapping a tab changes the page, while ADD opens AddTypeDialog. An ADDED_FILE_TYPE event
 * rebuilds both adapters and restores the page in selectedIndex.
 */
package com.welnetix.fileguanlijh.ui.recentfile;

import android.view.LayoutInflater;
import android.view.View;

import app.dialog.ChooserDialog;
import app.ui.base.BaseActivity;

import event.ActionEvent;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.model.FileCategoryModel;

import app.ui.AddTypeDialog;
import app.ui.RecentFilesViewModel;

import app.adapter2.FileTypeAdapter;
import app.adapter2.FileTypePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ActivityRecentFilesBinding;

public class RecentFilesActivity extends BaseActivity<ActivityRecentFilesBinding, RecentFilesViewModel> {
    public FileTypeAdapter typeAdapter;
    /**
     * Compared with each category's getValue() string, not with the label.
     */
    public String homeType;
    public FileTypePagerAdapter pagerAdapter;
    /**
     * Set on every page change so that onEvent can restore the same page after the adapters are
     * rebuilt.
     */
    public int selectedIndex = 0;


    @Override
    public void initView() {
        super.initView();
        if(getIntent() != null && getIntent().hasExtra("KEY_RECENT_FILES_HOME")) {
            homeType = getIntent().getStringExtra("KEY_RECENT_FILES_HOME");
        } else
            homeType = "all";
        // Only the first entry whose value matches homeType is marked. This happens before ALL is
        // inserted, so ALL's selected flag comes from its constructor below.
        List<FileCategoryModel> list = viewModel.getFileTypes();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getCategory().getValue().equals(homeType)) {
                list.get(i).setSelected(true);
                break;
            }
        }
        // Putting ALL at index 0 moves every fetched type up by one, which is why the page index
        // is searched again below instead of reusing i.
        list.add(0, new FileCategoryModel(FileCategoryModel.FileCategory.ALL, getString(R.string.all),
                R.color.color_2AA4FC, homeType.equals(FileCategoryModel.FileCategory.ALL.getValue())));
        // ADD is always last and gets a tab and a page like the other entries.
        list.add(list.size(), new FileCategoryModel(FileCategoryModel.FileCategory.ADD,
                getString(R.string.add_type),
                R.color.color_text_title));
        typeAdapter = new FileTypeAdapter(list, this);
        binding.filterList.setAdapter(typeAdapter);
        // The handler searches the list built here. After onEvent replaces the tab list, it still
        // uses this one.
        typeAdapter.setItemClickListener(model -> onTypeSelected(list, model));
        // The copy keeps the same order, so the indices found in the tab list also work for the
        // pager.
        List<FileCategoryModel> mList = new ArrayList<>(list);
        pagerAdapter = new FileTypePagerAdapter(this, mList);
        // Swiping is turned off, so pages change only through tab taps and code.
        binding.viewPager.setUserInputEnabled(false);
        // ViewPager2 keeps up to 50 pages on each side attached, so switching back to a tab does
        // not rebuild its page.
        binding.viewPager.setOffscreenPageLimit(50);
        binding.viewPager.setAdapter(pagerAdapter);
        // With ALL at index 0, the home type "all" lands on page 0. If nothing matches, the pager
        // stays on page 0 and selectedIndex stays 0.
        for(int i = 0; i < typeAdapter.getList().size(); i++) {
            if(typeAdapter.getList().get(i).getCategory().getValue().equals(homeType)) {
                binding.viewPager.setCurrentItem(i, false);
                selectedIndex = i;
                break;
            }
        }
    }



    /**
     * Tabs are matched by label, not category, so the first entry with an equal label decides the
     * page.
     */
    private void onTypeSelected(List<FileCategoryModel> list, FileCategoryModel model) {
        switch (model.getCategory()) {
            // ADD only opens the dialog and leaves the current page and selectedIndex as they are.
            // Categories not listed here are ignored.
            case ADD:
                showAddTypeDialog();
                break;
            case IMAGE:
            case VIDEO:
            case AUDIO:
            case DOCUMENTS:
            case ALL:
            case RECENT_FILE:
                for(int i =0; i< list.size(); i++) {
                    if(list.get(i).getLabel().equals(model.getLabel())) {
                        binding.viewPager.setCurrentItem(i, false);
                        selectedIndex = i;
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void showAddTypeDialog() {
        new AddTypeDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void initListeners() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String s) {
                // Search goes to the shared fileViewModel, not to this activity's viewModel.
                fileViewModel.getValue().searchRecent(s);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void observeViewModel() {
        // The loading indicator is turned on before recent files of every type ("all") are
        // requested.
        showHideLoading(true);
        fileViewModel.getValue().loadRecentFiles("all");
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        switch (type) {
            case ADDED_FILE_TYPE:
                // The list is built again from the view model so it includes the new type. ALL
                // starts unselected, and the selection is applied below from selectedIndex.
                List<FileCategoryModel> list = viewModel.getFileTypes();
                list.add(0, new FileCategoryModel(FileCategoryModel.FileCategory.ALL, getString(R.string.all),
                        R.color.color_2AA4FC, false));
                list.add(list.size(), new FileCategoryModel(FileCategoryModel.FileCategory.ADD,
                        getString(R.string.add_type),
                        R.color.color_text_title));
                typeAdapter.replaceAll(list);
                // Scrolls to the last tab, which is ADD, so the newly added type next to it comes
                // into view.
                binding.filterList.smoothScrollToPosition(typeAdapter.getList().size() - 1);
                List<FileCategoryModel> mList = new ArrayList<>(typeAdapter.getList());
                // Keeps the index in range; for example, a selectedIndex of 5 with only 4 entries
                // resets to 0.
                if(selectedIndex > mList.size() - 1)
                    selectedIndex = 0;
                // An ArrayList copy shares the element objects, so this flag is also set on the
                // matching entry in typeAdapter's list.
                mList.get(selectedIndex).setSelected(true);
                // A new pager adapter replaces the old one so the page count matches the new tab
                // list.
                pagerAdapter = new FileTypePagerAdapter(this, mList);
                binding.viewPager.setAdapter(pagerAdapter);
                binding.viewPager.setCurrentItem(selectedIndex);
                break;
            default:
                break;
        }

    }

    @Override
    public ActivityRecentFilesBinding inflateBinding() {
        return ActivityRecentFilesBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }
}
