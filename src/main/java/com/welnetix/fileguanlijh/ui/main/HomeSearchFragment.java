/*
 * Shows the paths held in the shared view model's path history and lets the user act on each one.
 * observeViewModel links the history LiveData to showSearchResults, which switches between an
 * empty icon and the list and feeds the adapter. removeItem edits that same history, so the
 * observer redraws the list. Tapping a row opens a folder, an image slideshow or the file itself.
 * The more button opens an options sheet whose chosen action runs through the host file activity
 * and, on success, removes or renames the row, while SEARCH_HOME events hide or show the whole
 * view.
 */
package com.welnetix.fileguanlijh.ui.main;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.FileOptionsSheet;
import app.media.ApkChecker;
import app.media.FileUtilsKt;
import app.ui.base.BaseVmFragment;
import app.ui.main.MainViewModel;

import event.ActionEvent;

import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.HomeSearchBinding;

import adapter.SearchResultAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class HomeSearchFragment extends BaseVmFragment<HomeSearchBinding, MainViewModel> {

    /**
     * Created in initViews; showSearchResults and onRename write into it, so it must exist before
     * the first history value reaches the observer.
     */
    public SearchResultAdapter adapter;

    @Override
    public void initListeners() {


    }

    @Override
    public void releaseResources() {
    }

    /**
     * An empty list shows the empty icon and hides the list with INVISIBLE, which keeps its layout
     * space; the adapter still receives the empty list, so old rows are cleared.
     */
    private void showSearchResults(List<String> results) {
        if (results.isEmpty()) {
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.searchList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyIcon.setVisibility(View.INVISIBLE);
            binding.searchList.setVisibility(View.VISIBLE);
        }
        Log.d("TAG", "searchFileWithName: " + results.size());
        adapter.setItems(results);
    }

    /**
     * Removes from the current history list in place and sets it back, which notifies the observer
     * registered in observeViewModel again. For history [a, b, c], removeItem(1) leaves [a, c] and
     * showSearchResults redraws two rows. index must lie within the list, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public final void removeItem(int index) {
        List<String> currentList = viewModel.getPathHistory().getValue();
        currentList.remove(index);
        viewModel.getPathHistory().setValue(currentList);
    }


    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        switch (type) {
            case SEARCH_HOME:
                // data must be a non-null Boolean or unboxing throws; true hides this view, and
                // HomeStorageFragment shows itself on the same event, so only one of the two is
                // visible.
                boolean toSearch = (Boolean) data;
                if(toSearch){
                    getView().setVisibility(View.GONE);
                }else{
                    getView().setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new SearchResultAdapter(new ArrayList<>(), getContext());
        binding.searchList.setAdapter(adapter);
        adapter.setOnItemActionListener(new SearchResultAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(String item) {
                // A directory opens the storage browser at that path. For an image, the whole
                // history goes to setPhotoPaths, and its callback then starts the slideshow at
                // this file; with a history of three paths and a tap on /sdcard/a.jpg, all three
                // are passed and KEY_START_PHOTO is /sdcard/a.jpg. Any other file goes to the host
                // activity to open.
                File file = new File(item);
                if (file.isDirectory()) {
                    StorageActivity.start(getContext(), file.getPath());
                }else if(ApkChecker.getCategory(file.getPath()).equals("image")){
                    fileViewModel.getValue().setPhotoPaths(viewModel.getPathHistory().getValue(), () -> {
                        return openPhoto(file);
                    });
                } else {
                    getFileActivity().openFileWithCallback(file, result -> {
                    });
                }

            }

            private Unit openPhoto(File file) {
                Intent intent =new Intent(requireActivity(), SlideShowActivityKt.class);
                intent.putExtra("KEY_START_PHOTO", file.getPath());
                getFileActivity().activityLauncher.launch(intent);
                return null;
            }

            @Override
            public void onMoreClick(String path, int position) {
                // position is captured here and reused by every result callback in onFileAction,
                // so a later removal or rename targets the row that was tapped.
                File file = new File(path);
                FileOptionsSheet.newInstance(file, action -> {
                    onFileAction(file, position, action);
                }).showDialog(getParentFragmentManager());
            }

            // Only SAFE_BOX, MOVE and DELETE remove the row, and only when their callback reports
            // success; RENAME replaces the stored path; COPY, BOOK_MASK and COMPRESS ignore the
            // result because the file keeps its path.
            private void onFileAction(File file, int position, CategoryHelper.FileAction action) {
                switch (action) {
                    case SAFE_BOX:
                        getFileActivity().moveToSafeBox(Collections.singletonList(file), success -> {
                            // position here is the value handed to onMoreClick by the adapter and is
                            // used as a list index, so it must match the item's position in the
                            // path-history list at the moment the callback runs.
                            if (!(Boolean) success) return;
                            removeItem(position);
                            ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.MUSIC.getNameRes()));
                        });
                        break;
                    case COPY:
                        // Copy and move first ask for a destination folder, then run the operation
                        // with the picked path cast to String.
                        getFileActivity().pickFolder((newPath) -> {
                            getFileActivity().copyFilesTo((String) newPath, Collections.singletonList(file), success -> {
                            });
                        });
                        break;
                    case MOVE:
                        getFileActivity().pickFolder((newParentPath) -> {
                            getFileActivity().moveFilesTo((String) newParentPath, Collections.singletonList(file), success -> {
                                onMove(file, position, success);
                            });
                        });
                        break;
                    case RENAME:
                        getFileActivity().showRenameFolderDialog(file, newPath -> {
                            onRename(position, newPath);
                        });
                        break;
                    case DELETE:
                        getFileActivity().showDeleteDialog(Collections.singletonList(file), true, success -> {
                            onDelete(position, success);
                        });
                        break;
                    case OPEN_WITH:
                        onFilePicked(file);
                        break;
                    case PROPERTIES:
                        getFileActivity().showFileProperties(file);
                        break;
                    case BOOK_MASK:
                        getFileActivity().addBookmark(file, success -> {
                        });
                        break;
                    case COMPRESS:
                        getFileActivity().showCompressDialog(Collections.singletonList(file), success -> {
                        });
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, getContext());
                        break;
                    default:
                        break;
                }
            }

            // Once the delete succeeded, the row is removed from history and a refresh event
            // is posted.
            private void onDelete(int position, Object success) {
                if (!(Boolean) success) return;
                removeItem(position);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.MUSIC.getNameRes()));
            }

            // A rename replaces the stored path string at position, in the history and the shown
            // list, then redraws the row.
            private void onRename(int position, Object newPath) {
                // Neither list is set back on the LiveData, so the observer does not run again and
                // notifyItemChanged alone redraws the row.
                viewModel.getPathHistory().getValue().set(position, (String) newPath);
                adapter.getList().set(position, (String) newPath);
                adapter.notifyItemChanged(position);
            }

            // A failed move leaves the row in place; success drops it from history because the old
            // path no longer holds the file.
            private void onMove(File file, int position, Object success) {
                if (!(Boolean) success) return;
                removeItem(position);
            }
        });
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // Tied to the view lifecycle so updates stop once the view, and with it the binding, is
        // destroyed.
        viewModel.getPathHistory().observe(getViewLifecycleOwner(), this::showSearchResults);
    }

    @Override
    public HomeSearchBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeSearchBinding.inflate(inflater, container, false);
    }
}
