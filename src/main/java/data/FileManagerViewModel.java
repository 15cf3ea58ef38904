/*
 * Holds the picker's state as LiveData: the path shown, its rows and the selection flag. loadFiles
 * reads a folder from disk into FileItem rows and publishes them with one setValue. toItem builds
 * each row, including a child count that follows the same hidden-file setting. collectFilePaths is
 * static and independent of that state; it flattens a path into the files under it.
 */
package data;

import android.os.Environment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prefs.PrefUtils;

/** The picker's state: the directory shown, its rows and whether several files are being chosen. */
public class FileManagerViewModel extends ViewModel {
    private final MutableLiveData<String> currentPath = new MutableLiveData<>();
    private final MutableLiveData<List<FileItem>> files = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectionMode = new MutableLiveData<>(false);

    public MutableLiveData<String> getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String path) {
        currentPath.setValue(path);
    }

    public LiveData<List<FileItem>> getFiles() {
        return files;
    }

    public LiveData<Boolean> getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean on) {
        selectionMode.setValue(on);
    }

    /** Lists path, folders first then by name; below the storage root a "..." row comes first. */
    public void loadFiles(String path) {
        // When this setting is off, hidden entries are left out of the listing and also out of
        // each folder's child count.
        boolean showHidden = PrefUtils.getBoolean("is show file hidden", false);
        File dir = new File(path);
        List<FileItem> dirs = new ArrayList<>();
        List<FileItem> plain = new ArrayList<>();
        // listFiles returns null for an unreadable path or a non-folder. That gives an empty
        // listing, though the up row can still be added.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.isHidden() && !showHidden) continue;
                FileItem item = toItem(f, showHidden);
                (item.isDirectory ? dirs : plain).add(item);
            }
        }
        // Both sorts ignore case, so "b.txt" comes after "A.txt". Folders stay ahead of files
        // whatever their names.
        Collections.sort(dirs, (a, b) -> a.name.compareToIgnoreCase(b.name));
        Collections.sort(plain, (a, b) -> a.name.compareToIgnoreCase(b.name));
        List<FileItem> result = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        File parent = dir.getParentFile();
        // There is no up row at the storage root or at a path with no parent. For
        // /storage/emulated/0/Download the first row is /storage/emulated/0; for
        // /storage/emulated/0 itself there is none.
        if (parent != null && !dir.getAbsolutePath().equals(root.getAbsolutePath())) {
            FileItem up = toItem(parent, showHidden);
            up.isParent = true;
            up.isDirectory = true;
            result.add(up);
        }
        result.addAll(dirs);
        result.addAll(plain);
        // setValue is LiveData's main-thread setter, so loadFiles must be called on the main
        // thread.
        files.setValue(result);
    }

    private static FileItem toItem(File f, boolean showHidden) {
        FileItem item = new FileItem();
        item.name = f.getName();
        item.path = f.getAbsolutePath();
        item.lastModified = f.lastModified();
        item.isDirectory = f.isDirectory();
        item.isHidden = f.isHidden();
        if (item.isDirectory) {
            // This counts one level only. Each folder row costs one extra listFiles call.
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    if (showHidden || !c.isHidden()) item.childCount++;
                }
            }
        }
        return item;
    }

    /** The files at path: path itself for a file, every file below it for a folder. */
    public static List<String> collectFilePaths(String path) {
        List<String> paths = new ArrayList<>();
        File file = new File(path);
        // The method recurses depth first through every subfolder; an empty folder adds nothing.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    paths.addAll(collectFilePaths(child.getAbsolutePath()));
                }
            }
        } else {
            // A path that does not exist is not a directory, so it comes back as it is, in a
            // one-element list.
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
