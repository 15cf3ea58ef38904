package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * State of a folder browser (StorageActivity, SelectFolderActivity, SpecialActivity): the stack of
 * opened folders, the current folder, the listing and the selection.
 */
public class StorageViewModel extends ViewModel {
    private final MutableLiveData<List<File>> selectedFiles = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<File>> allFiles = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Stack<String>> pathStack = new MutableLiveData<>();
    private final Stack<String> paths = new Stack<>();
    private String rootFolder;

    public MutableLiveData<List<File>> getSelectedFiles() {
        return selectedFiles;
    }

    public MutableLiveData<List<File>> getAllFiles() {
        return allFiles;
    }

    public MutableLiveData<Stack<String>> getPathStack() {
        return pathStack;
    }

    /** The folder on top of the stack (null before the first one is opened). */
    public String getCurrentPath() {
        return paths.empty() ? null : paths.peek();
    }

    /** The key under which the current folder's scroll position is kept. */
    public String getStateKey() {
        return getCurrentPath();
    }

    public void openFolder(String path) {
        paths.push(path);
        pathStack.postValue(paths);
    }

    /** Pops the stack until the given breadcrumb is on top. */
    public void goBackTo(String path) {
        while (paths.size() > 1 && !paths.peek().equals(path)) {
            paths.pop();
        }
        pathStack.postValue(paths);
    }

    /** Goes up one folder; notify posts the new stack to the observers. */
    public void navigateBack(boolean notify) {
        paths.pop();
        if (notify) {
            pathStack.postValue(paths);
        }
    }

    /** Selects the file or unselects it (main thread); the selection is always a new list. */
    public void toggleSelection(File file) {
        List<File> list = new ArrayList<>(selectedFiles.getValue());
        if (!list.remove(file)) {
            list.add(file);
        }
        selectedFiles.setValue(list);
    }

    public void clearSelection() {
        selectedFiles.postValue(new ArrayList<>());
    }

    public String getRootFolder() {
        return rootFolder;
    }

    /** Sets the folder to list and posts an empty selection, which makes the screen load it. */
    public void setRootFolder(String folder) {
        rootFolder = folder;
        selectedFiles.postValue(new ArrayList<>());
    }
}
