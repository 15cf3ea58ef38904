/*
 * Shows bookmarked files and folders on the home screen, fed by the file view model's favorite
 * live data. Each update replaces the adapter contents and toggles an empty image. Tapping an item
 * opens a folder in StorageActivity or hands a file to onFilePicked. Visibility follows the "show
 * bookmark" preference at each start, and the SEARCH_HOME event changes it in between.
 */
package com.welnetix.fileguanlijh.ui.main;

import bookmarks.BookmarkAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import ui.binding.FragmentHomeBookmarksBinding;

import com.welnetix.fileguanlijh.ui.storage.StorageActivity;

import event.ActionEvent.ActionEventType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtils;

public class HomeBookMarksFragment extends BaseFragment<FragmentHomeBookmarksBinding> {

    @Override
    public FragmentHomeBookmarksBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBookmarksBinding.inflate(inflater, container, false);
    }

    public BookmarkAdapter bookmarkAdapter;

    @Override
    public void initViews() {
        // The adapter starts empty. initListeners registers a click listener on bookmarkAdapter,
        // so it must run after this method.
        bookmarkAdapter =
                new BookmarkAdapter(requireActivity(), new ArrayList<>());
        binding.recycler.setAdapter(bookmarkAdapter);
    }

    @Override
    public void initListeners() {
        fileViewModel.getValue().getLiveDataFavorite().observe(this,
                this::updateBookmarks
        );

        bookmarkAdapter.setOnItemClickListener(this::onBookmarkClicked);
    }

    /**
     * Clearing first makes each emission replace the list rather than append to it. An empty
     * emission therefore shows the empty image.
     */
    private void updateBookmarks(List<File> files) {
        bookmarkAdapter.clear();
        bookmarkAdapter.addAll(files);

        if (bookmarkAdapter.items.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * i is an adapter position into items. Folders open in StorageActivity at their path; anything
     * else goes to onFilePicked.
     */
    private void onBookmarkClicked(int i) {
        File wantedFile = bookmarkAdapter.items.get(i);
        if (wantedFile.isDirectory()) {
            StorageActivity.start(requireActivity(), wantedFile.getPath());
        } else {
            onFilePicked(wantedFile);
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onEvent(ActionEventType type, Object obj) {
        // obj must be a Boolean: true shows this section and false hides it. A null value would
        // fail when unboxed.
        if (type == ActionEventType.SEARCH_HOME) {
            Boolean isSearching = (Boolean) obj;
            if (isSearching) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so the preference (default true) overrides whatever the last
        // search event set.
        if (PrefUtils.getBoolean("show bookmark", true)) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
