/*
 * Shows documents grouped by file-type filter: a filter list on top and a pager below with one
 * page per filter entry. The view model's filters are wrapped with an "all" entry in front and an
 * "add type" entry at the end. Tapping a filter moves the pager to the matching page; the add
 * entry opens a dialog instead. An ADDED_FILE_TYPE event rebuilds both the filter list and the
 * pager, and selectedIndex carries the chosen page across that rebuild.
 */
package com.welnetix.fileguanlijh.ui.document;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseActivity;

import ui.binding.DocumentActivityBinding;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.model.FileFilterModel;
import com.welnetix.fileguanlijh.model.FileFilterModel.FilterMode;

import app.dialog.ChooserDialog;

import documents.AddFileTypeDialog;
import documents.DocumentViewModel;

import event.ActionEvent.ActionEventType;

import java.util.ArrayList;
import java.util.List;

import adapters.DocumentPagerAdapter;
import adapters.TypeFilterAdapter;

public class DocumentActivity extends BaseActivity<DocumentActivityBinding, DocumentViewModel> {

    @Override
    public void initView() {
        super.initView();
        // Init filter list
        List<FileFilterModel> items = viewModel.getFilters();
        // ALL goes at index 0, so pager page 0 is the unfiltered view, matching selectedIndex's
        // default of 0. It is the only entry built with the extra true argument.
        items.add(
                0,
                new FileFilterModel(
                        FilterMode.ALL,
                        getString(R.string.all),
                        R.color.color_2AA4FC,
                        true));
        // ADD is appended last, so it also gets a pager page, although tapping it never moves the
        // pager.
        items.add(
                items.size(),
                new FileFilterModel(
                        FilterMode.ADD, getString(R.string.add_type), R.color.color_text_title));

        typeAdapter = new TypeFilterAdapter(items, this);
        binding.filterList.setAdapter(typeAdapter);

        // onTypeSelected searches this captured list, and the position it finds there is used
        // directly as the pager index.
        typeAdapter.setItemClickListener(item -> onTypeSelected(items, item));

        // The pager gets its own list with the same order as the filter chips, ADD included, so
        // chip positions and page positions match.
        List<FileFilterModel> selectedFilter = new ArrayList<>();
        selectedFilter.addAll(items);
        pagerAdapter = new DocumentPagerAdapter(this, selectedFilter);

        // With swiping off, pages change only through filter taps. The offscreen limit of 50 keeps
        // up to 50 pages on each side alive instead of recreating them.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(50);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Filters are matched by label, so the first entry with an equal label wins. For example,
     * tapping the chip at position 2 moves to page 2 without animation and stores 2 in
     * selectedIndex. Modes other than ALL, DOCUMENT and ADD do nothing.
     */
    private void onTypeSelected(List<FileFilterModel> items, FileFilterModel item) {
        switch (item.getFilterMode()) {
            case ALL, DOCUMENT -> {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getLabel().equals(item.getLabel())) {
                        binding.viewPager.setCurrentItem(i, false);
                        selectedIndex = i;
                        break;
                    }
                }
            }
            case ADD -> {
                showAddTypeDialog();
            }
        }

    }

    public final void showAddTypeDialog() {
        new AddFileTypeDialog().showDialog(getSupportFragmentManager());
    }

    public TypeFilterAdapter typeAdapter;
    public DocumentPagerAdapter pagerAdapter;

    // Default at ALL
    public int selectedIndex = 0;

    @Override
    public void onEvent(ActionEventType type, Object obj) {
        switch (type) {
            case ADDED_FILE_TYPE -> {
                // The new filters are wrapped exactly as in initView, so ALL stays at 0 and ADD
                // stays last.
                List<FileFilterModel> items = viewModel.getFilters();
                items.add(
                        0,
                        new FileFilterModel(
                                FilterMode.ALL,
                                getString(R.string.all),
                                R.color.color_2AA4FC,
                                true));

                items.add(
                        items.size(),
                        new FileFilterModel(
                                FilterMode.ADD,
                                getString(R.string.add_type),
                                R.color.color_text_title));
                typeAdapter.replaceAll(items);
                // Scrolls to the last chip, which is the ADD entry, so the newly added type just
                // before it comes into view.
                binding.filterList.smoothScrollToPosition(typeAdapter.getList().size() - 1);

                List<FileFilterModel> selectedFilter = new ArrayList<>(typeAdapter.getList());
                // Just preventing out of bound, when data is shorter
                if (selectedIndex > selectedFilter.size() - 1) {
                    selectedIndex = 0;
                }
                // After the clamp, for example selectedIndex 5 with a 4-entry list becomes 0. The
                // kept entry is marked enabled before the new pager is built from this copy.
                selectedFilter.get(selectedIndex).setEnabled(true);

                // A fresh adapter recreates all pages, so setCurrentItem afterwards is needed to
                // return to the kept page.
                pagerAdapter = new DocumentPagerAdapter(this, selectedFilter);
                binding.viewPager.setAdapter(pagerAdapter);

                binding.viewPager.setCurrentItem(selectedIndex);
            }
        }
    }

    @Override
    public void initData() {
        // The loading indicator is shown before the load starts; nothing in this method hides it.
        showHideLoading(true);
        // "all document" is the key passed to the documents query; HomeRecentFilesFragment sends
        // the same string to RecentFilesActivity.
        fileViewModel.getValue().loadApkFiles("all document");
    }

    @Override
    public void initListeners() {
        // Back closes the screen, search text goes to searchDocuments, and the menu button opens
        // the chooser dialog.
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                DocumentActivity.this.finish();
            }

            @Override
            public void onSearch(String text) {
                fileViewModel.getValue().searchDocuments(text);
            }

            @Override
            public void onMenuClick(View v) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public DocumentActivityBinding inflateBinding() {
        return DocumentActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<DocumentViewModel> getViewModelClass() {
        return DocumentViewModel.class;
    }
}
