/*
 * Shows the songs of one audio folder, handed in through the KEY_LIST_AUDIO intent extra, and lets
 * each song be opened or acted on. initData reads the folder and asks MusicViewModel to load its
 * songs; songsLiveData then feeds refreshList, which swaps the empty image and the list and hands
 * the items to AudioAdapter. Search text from the action bar goes to the view model's song filter.
 * The per-row options sheet routes each choice to the inherited file helpers, whose success
 * callbacks remove or update the row. deleteAudioAt keeps the view model's full list and the shown
 * list in step.
 */
package com.welnetix.fileguanlijh.ui.music;

import android.view.LayoutInflater;
import android.view.View;

import app.dialog.ChooserDialog;
import app.dialog.FileOptionsSheet;
import app.media.FileUtilsKt;
import app.ui.base.BaseActivity;

import event.ActionEvent;

import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import app.util.FileUtils;

import app.model.AudioItem;
import app.model.FileItem;

import ui.binding.AudioListBinding;

import adapter.AudioAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListAudioActivity extends BaseActivity<AudioListBinding, MusicViewModel> {

    /**
     * Set only by initData from the intent; the SORT_BY_ALL reload reads its id, so it must be set
     * before that event arrives.
     */
    public FileItem currentAudioList;
    /**
     * Created in initView; refreshList, the row callbacks and deleteAudioAt all work on its list.
     */
    public AudioAdapter adapter;

    @Override
    public AudioListBinding inflateBinding() {
        return AudioListBinding.inflate(LayoutInflater.from(this));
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
                // Filtering happens in MusicViewModel against allSongs and comes back through
                // songsLiveData to refreshList.
                viewModel.searchSongs(s);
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
                // Reloads every song of the current folder, replacing allSongs and also replacing
                // any filtered list on screen with the full result.
                viewModel.loadSongs(currentAudioList.getId());
                break;
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                // Redraws every row from the items already held; nothing is reloaded.
                adapter.notifyDataSetChanged();
                break;
        }
    }


    public final void initData() {
        // Without the extra nothing is loaded and currentAudioList stays null.
        if (getIntent() != null && getIntent().hasExtra("KEY_LIST_AUDIO")) {
            currentAudioList = getIntent().getParcelableExtra("KEY_LIST_AUDIO");
            binding.actionBar.setTitleActionBar(currentAudioList.getName());
            viewModel.loadSongs(currentAudioList.getId());
        }
    }

    @Override
    public void observeViewModel() {
        // Both observers follow this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.songsLiveData.observe(this, this::refreshList);
    }

    @Override
    public void initView() {
        super.initView();

        // Starts empty; items arrive only through refreshList.
        adapter = new AudioAdapter(new ArrayList<>(), this);
        binding.audioList.setAdapter(adapter);
        adapter.setListener(new AudioAdapter.Listener() {
            @Override
            public void onItemClick(AudioItem audio) {
                openFile(new File(audio.getPath()));
            }

            @Override
            public void onMoreClick(AudioItem audio, int position) {
                // This file and the sheet's own File come from the same path; every option below
                // works on this one file.
                File file = new File(audio.getPath());
                FileOptionsSheet.newInstance(new File(audio.getPath()), (option) -> {
                    switch (option) {
                        case OPEN_WITH:
                            openFile(file);
                            break;
                        case MOVE:
                            pickFolder((targetPath) -> moveFilesTo(targetPath, Collections.singletonList(file), (isSuccess) -> {
                                // The row is removed only when isSuccess holds, so a failed move
                                // keeps it.
                                removeAfterMove(position, isSuccess);
                            }));
                            break;
                        case COPY:
                            // A copy leaves the source in place, so the row stays; notifyChanged
                            // only posts the MUSIC category event.
                            pickFolder((targetPath) -> copyFilesTo(targetPath, Collections.singletonList(file), (isSuccess) -> {
                                notifyChanged(isSuccess);
                            }));
                            break;
                        case RENAME:
                            showRenameFolderDialog(file, (name) -> {
                                renameItem(position, name);
                            });
                            break;
                        case COMPRESS:
                            showCompressDialog(Collections.singletonList(file), (isSuccess) -> {

                            });
                            break;
                        case SHARE:
                            FileUtilsKt.shareFile(file, ListAudioActivity.this);
                            break;
                        case BOOK_MASK:
                            addBookmark(file, (isSuccess) -> {

                            });
                            break;
                        case DELETE:
                            // On success removeAfterDelete drops the row and posts the MUSIC
                            // category event.
                            showDeleteDialog(Collections.singletonList(file), true, (isSuccess) -> {
                                removeAfterDelete(position, isSuccess);
                            });
                            break;
                        case SAFE_BOX:
                            moveToSafeBox(Collections.singletonList(file), (isSuccess) -> {
                                removeAfterSafeBox(position, isSuccess);
                            });
                            break;
                        case PROPERTIES:
                            showFileProperties(file);
                            break;
                    }
                }).showDialog(getSupportFragmentManager());
            }

            // Returns early when the move to the safe box failed, so neither the row removal nor
            // the event happens.
            private void removeAfterSafeBox(int position, Boolean isSuccess) {
                if (!isSuccess) return;
                deleteAudioAt(position);
                // Posts a one-element list holding the MUSIC category's name resource through
                // ActionEvent; delete does the same, while move does not.
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.MUSIC.getNameRes()));
            }

            private void removeAfterDelete(int position, Boolean isSuccess) {
                if (!isSuccess) return;
                deleteAudioAt(position);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.MUSIC.getNameRes()));
            }


            // Called for copies; the event is posted whatever isSuccess is.
            private void notifyChanged(Boolean isSuccess) {
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.MUSIC.getNameRes()));
            }

            private void renameItem(int position, String name) {
                // The rename returns the new path; the title is its file name.
                adapter.getList().get(position).setPath(name);
                adapter.getList().get(position).setTitle(FileUtils.getFileName(name));
                adapter.notifyItemChanged(position);
            }

            private void removeAfterMove(int position, Boolean isSuccess) {
                // Unlike delete and safe box, a successful move posts no category event.
                if (!isSuccess) return;
                deleteAudioAt(position);
            }


        });

        // Runs after the adapter and its listener are set, since the songs it loads reach
        // adapter.setItems through refreshList.
        initData();
    }

    private void refreshList(List<AudioItem> data) {
        // An empty result, from the folder or from a search with no match, shows emptyImage in
        // place of the list; INVISIBLE keeps each hidden view's layout space.
        if (data.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.audioList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.audioList.setVisibility(View.VISIBLE);
        }

        adapter.setItems(data);


    }

    /**
     * Index into the adapter list, which a search filter may narrow; that song is removed from it
     * and from viewModel.allSongs, and the adapter list is re-emitted, so the filter stays shown.
     */
    public final void deleteAudioAt(int index) {
        List<AudioItem> shown = new ArrayList<>(adapter.getList());
        // remove(index) returns the removed AudioItem, which List.remove(Object) then drops from
        // allSongs by equals, so clearing the search later does not bring it back. Example: shown
        // [a, b, c] with index 1 removes b from both lists and re-emits [a, c].
        viewModel.allSongs.remove(shown.remove(index));
        // LiveData.setValue has to run on the main thread; the new list reaches the adapter
        // through the refreshList observer.
        viewModel.songsLiveData.setValue(shown);
    }
}
