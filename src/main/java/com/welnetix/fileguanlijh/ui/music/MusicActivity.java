/*
 * Lists the audio folders found by MusicViewModel and opens one in ListAudioActivity when tapped.
 * observeViewModel starts the load and routes albumsLiveData into updateFolderList, which toggles
 * the empty image, fills FolderAdapter and shows the folder count. Search, swipe-to-refresh and
 * the SORT_BY_ALL event all go back through the view model's album load or filter. The more menu
 * applies move, copy or delete to every track file of a folder.
 */
package com.welnetix.fileguanlijh.ui.music;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.welnetix.fileguanlijh.R;

import app.dialog.ChooserDialog;
import app.dialog.FileActionSheet;
import app.ui.base.BaseActivity;

import event.ActionEvent;

import com.welnetix.fileguanlijh.customview.MyActionBar;

import app.model.FileItem;

import ui.binding.ActivityMusicBinding;

import adapter.FolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity<ActivityMusicBinding, MusicViewModel> {
    public FolderAdapter folderAdapter;

    @Override
    public ActivityMusicBinding inflateBinding() {
        return ActivityMusicBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<MusicViewModel> getViewModelClass() {
        return MusicViewModel.class;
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
                // Filters allAlbums by name in the view model; an empty query restores the full
                // list.
                viewModel.searchAlbums(s);
            }

            @Override
            public void onMenuClick(View anchor) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });

    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        switch (type) {
            case SORT_BY_ALL:
                // compareAlbums reads the sort settings on every comparison, so a reload is enough
                // for a new sort choice to apply.
                viewModel.loadAlbums();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshFolders);
        folderAdapter = new FolderAdapter(new ArrayList<>(), this);
        folderAdapter.setListener(new FolderAdapter.Listener() {
            @Override
            public void onFolderClick(FileItem fileItem) {
                Intent intent = new Intent(MusicActivity.this, ListAudioActivity.class);
                // ListAudioActivity reads this same key with getParcelableExtra and loads songs by
                // the item's id.
                intent.putExtra("KEY_LIST_AUDIO", fileItem);
                activityLauncher.launch(intent);
            }

            @Override
            public void onFolderMoreClick(FileItem fileItem) {
                // One File per track path; a folder with no tracks gives an empty list.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < fileItem.getTracks().size(); i++) {
                    files.add(new File(fileItem.getTracks().get(i).getPath()));
                }

                FileActionSheet.newInstance(fileItem, (option) -> {
                    switch (option) {
                        case MOVE:
                            pickFolder((targetPath) -> moveFilesTo(targetPath, files, (isSuccess) -> {

                            }));
                            break;
                        case COPY:
                            pickFolder((targetPath) -> copyFilesTo(targetPath, files, (isSuccess) -> {

                            }));
                            break;
                        case DELETE:
                            showDeleteDialog(files, true, (isSuccess) -> {

                            });
                            break;
                    }
                }).showDialog(getSupportFragmentManager());
            }
        });

        binding.rcvAlbum.setAdapter(folderAdapter);
    }

    @Override
    public void observeViewModel() {
        // Starting the load before observing still works, because LiveData hands its latest value
        // to an observer as soon as it starts observing.
        viewModel.loadAlbums();
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.albumsLiveData.observe(this, this::updateFolderList);
    }

    private void updateFolderList(List<FileItem> fileItem) {
        if (fileItem.isEmpty()) {
            binding.imvEmpty.setVisibility(View.VISIBLE);
            binding.rcvAlbum.setVisibility(View.INVISIBLE);
        } else {
            binding.imvEmpty.setVisibility(View.INVISIBLE);
            binding.rcvAlbum.setVisibility(View.VISIBLE);
        }

        folderAdapter.setItems(fileItem);

        // The count is passed to the format string as text, e.g. 12 folders gives "12".
        binding.tvCount.setText(getString(R.string.count_folder, "" + fileItem.size()));
    }

    private void refreshFolders() {
        viewModel.loadAlbums();
        // The swipe spinner stops at once instead of when the load ends; progress shows through
        // the loading observer.
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
