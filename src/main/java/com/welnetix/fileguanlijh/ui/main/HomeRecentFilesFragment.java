/*
 * Home section with two lists: documents sharing one date, and images. Each list has a header with
 * the date and count and a "more" link to RecentFilesActivity. Data is reloaded on every resume
 * and arrives through the file view model's live data. Both adapters share one selection,
 * MainViewModel's primaryStatus. Checking an item toggles it there and marks both adapters, and a
 * file reported in secondaryStatus is removed from both lists before the selection is cleared.
 */
package com.welnetix.fileguanlijh.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseVmFragment;

import ui.binding.RecentFileBinding;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.ui.recentfile.RecentFilesActivity;

import time.DateFormatter;

import app.model.FileEntry;

import event.ActionEvent.ActionEventType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtils;

import recent.PhotoAdapter;
import recent.RecentAdapter;

import app.ui.main.MainViewModel;

public class HomeRecentFilesFragment extends BaseVmFragment<RecentFileBinding, MainViewModel> {

    @Override
    public RecentFileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RecentFileBinding.inflate(inflater, container, false);
    }

    @Override
    public void observeViewModel() {
        // secondaryStatus is set by the float menu after a move or delete, which routes to
        // onItemRemoved.
        viewModel.getSecondaryStatus().observe(
                getViewLifecycleOwner(), this::onItemRemoved
        );

        fileViewModel.getValue().getImageLive().observe(this,
                this::updatePhotoSection
        );

        // The image stream fills photoList and the same-date stream fills documentList.
        fileViewModel.getValue().getSameDateLive().observe(this,
                this::updateDocumentSection
        );
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onEvent(ActionEventType type, Object obj) {
        // obj must be a Boolean: true shows the section and false hides it.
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
    public void initListeners() {
        binding.documentMore.setOnClickListener(this::onAllDocumentsClick);
        binding.photoMore.setOnClickListener(this::onImageClick);
    }

    /**
     * The header shows the first entry's date in "dd MMM yyyy" form and the list size, so three
     * entries show a count of "3". The adapter is updated even for an empty list, so old items are
     * cleared while the section is hidden.
     */
    private void updateDocumentSection(List<FileEntry> entries) {
        if (entries.isEmpty()) {
            binding.documentDate.setVisibility(View.GONE);
            binding.documentMore.setVisibility(View.GONE);
            binding.documentList.setVisibility(View.GONE);
        } else {
            binding.documentDate.setVisibility(View.VISIBLE);
            binding.documentMore.setVisibility(View.VISIBLE);
            binding.documentList.setVisibility(View.VISIBLE);

            binding.documentDate.setText(this.getString(
                    R.string.date_count_file,
                    DateFormatter.format(entries.get(0).getDate(), "dd MMM yyyy"),
                    entries.size() + "")
            );
        }

        recentAdapter.setData(entries);
    }

    /**
     * Same layout as the document section, using the first image's date and the image count.
     */
    private void updatePhotoSection(List<FileEntry> entries) {
        if (entries.isEmpty()) {
            binding.photoDate.setVisibility(View.GONE);
            binding.photoMore.setVisibility(View.GONE);
            binding.photoList.setVisibility(View.GONE);
        } else {
            binding.photoDate.setVisibility(View.VISIBLE);
            binding.photoMore.setVisibility(View.VISIBLE);
            binding.photoList.setVisibility(View.VISIBLE);

            binding.photoDate.setText(
                    this.getString(R.string.date_count_file,
                            DateFormatter.format(entries.get(0).getDate(), "dd MMM yyyy"),
                            entries.size() + "")
            );
        }
        photoAdapter.setData(entries);
    }

    /**
     * Only the first entry with a matching path is removed from each list. The adapters' own lists
     * are edited in place and then refreshed. Setting primaryStatus to null makes the float menu
     * hide both of its layers.
     */
    private void onItemRemoved(FileEntry file) {
        List<FileEntry> recentEntries = recentAdapter.getList();
        List<FileEntry> photoEntries = photoAdapter.getList();

        for (int i = 0; i < recentEntries.size(); i++) {
            if (recentEntries.get(i).getPath().equals(file.getPath())) {
                recentEntries.remove(i);
                break;
            }
        }

        for (int i = 0; i < photoEntries.size(); i++) {
            if (photoEntries.get(i).getPath().equals(file.getPath())) {
                photoEntries.remove(i);
                break;
            }
        }

        recentAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();

        viewModel.getPrimaryStatus().setValue(null);
    }

    // All
    private void onAllDocumentsClick(View view) {
        Intent intent = new Intent(getActivity(), RecentFilesActivity.class);
        // The extra decides what RecentFilesActivity lists: "all document" here and "image" below.
        // Both are launched through the host activity's launcher.
        intent.putExtra("KEY_RECENT_FILES_HOME", "all document");
        getFileActivity().activityLauncher.launch(intent);
    }

    //Image
    private void onImageClick(View view) {
        Intent intent = new Intent(getActivity(), RecentFilesActivity.class);
        intent.putExtra("KEY_RECENT_FILES_HOME", "image");
        getFileActivity().activityLauncher.launch(intent);
    }

    public RecentAdapter recentAdapter;
    public PhotoAdapter photoAdapter;

    @Override
    public void initViews() {
        super.initViews();

        recentAdapter = new RecentAdapter(new ArrayList<>(), getContext());
        binding.documentList.setAdapter(recentAdapter);
        recentAdapter.setItemListener(new RecentAdapter.ItemListener() {
            @Override
            public void onItemClick(FileEntry entry) {
                // Taps on files that no longer exist on disk are ignored.
                File file = new File(entry.getPath());
                if (file.exists()) {
                    onFilePicked(file);
                }
            }

            @Override
            public void onItemCheck(FileEntry entry) {
                // This is a toggle with one selection across both lists. Checking the selected
                // item clears the selection; checking any other item replaces it. For example,
                // checking A and then A again leaves the selection null.
                if (viewModel.getPrimaryStatus().getValue() != null) {
                    if (entry.getPath().equals(
                            viewModel.getPrimaryStatus().getValue().getPath()
                    )) {
                        viewModel.getPrimaryStatus().setValue(null);
                    } else {
                        viewModel.getPrimaryStatus().setValue(entry);
                    }
                } else {
                    viewModel.getPrimaryStatus().setValue(entry);
                }

                // Both adapters get the same value, so a check mark moves between the document and
                // photo lists.
                recentAdapter.setSelected(
                        viewModel.getPrimaryStatus().getValue()
                );
                recentAdapter.notifyDataSetChanged();

                photoAdapter.setSelected(
                        viewModel.getPrimaryStatus().getValue()
                );
                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter = new PhotoAdapter(new ArrayList<>(), getContext());
        binding.photoList.setAdapter(photoAdapter);
        photoAdapter.setItemListener(new PhotoAdapter.ItemListener() {
            @Override
            public void onItemClick(FileEntry entry) {
                // A photo tap opens the slideshow starting at that path, instead of going through
                // onFilePicked.
                Intent intent = new Intent(getActivity(), SlideShowActivityKt.class);
                intent.putExtra("KEY_START_PHOTO", entry.getPath());
                getFileActivity().activityLauncher.launch(intent);
            }

            @Override
            public void onItemCheck(FileEntry entry) {
                // Same toggle as the document list, sharing the one primaryStatus selection.
                if (viewModel.getPrimaryStatus().getValue() != null) {
                    if (entry.getPath().equals(
                            viewModel.getPrimaryStatus().getValue().getPath()
                    )) {
                        viewModel.getPrimaryStatus().setValue(null);
                    } else {
                        viewModel.getPrimaryStatus().setValue(entry);
                    }
                } else {
                    viewModel.getPrimaryStatus().setValue(entry);
                }

                recentAdapter.setSelected(
                        viewModel.getPrimaryStatus().getValue()
                );
                photoAdapter.setSelected(
                        viewModel.getPrimaryStatus().getValue()
                );

                recentAdapter.notifyDataSetChanged();
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume picks up changes made on other screens, such as after returning
        // from RecentFilesActivity.
        fileViewModel.getValue().loadImages();
        fileViewModel.getValue().loadAllDocuments();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The "show recent" preference defaults to true and is reapplied on every start,
        // overriding the last search event.
        if (PrefUtils.getBoolean("show recent", true)) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }
}
