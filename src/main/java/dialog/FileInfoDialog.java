/*
 * Dialog fragment showing the properties of a path passed as its argument. newInstance stores the
 * path in the arguments Bundle, readArguments turns it into a File, and setupViews fills the
 * labels.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnetix.fileguanlijh.R;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import java.io.File;

import app.util.SettingsProvider;
import ui.binding.DialogPropertiesBinding;
import ui.dialog.BindingDialogFragment;

/**
 * Properties of one file or folder: name, parent path, type, size and last-modified time.
 */
public class FileInfoDialog extends BindingDialogFragment<DialogPropertiesBinding> {

    private static final String KEY_PATH = "path";

    private File file;

    public static FileInfoDialog newInstance(String path) {
        FileInfoDialog dialog = new FileInfoDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        // The path goes into the arguments Bundle because arguments survive the fragment being
        // recreated.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void readArguments() {
        file = new File(requireArguments().getString(KEY_PATH));
    }

    @Override
    public void setupViews() {
        binding.tvName.setText(file.getName());
        // getParent is null for a path with no separator, which leaves the label empty.
        binding.tvPath.setText(file.getParent());
        // A file name without a dot, such as "README", shows an empty type.
        binding.tvType.setText(file.isDirectory() ? getString(R.string.folder) : FilenameUtils.getExtension(file.getName()));
        // A folder's size adds up every file below it, walking the whole tree at this point. For a
        // file that does not exist, length returns 0.
        long size = file.isDirectory() ? FileUtils.sizeOfDirectory(file) : file.length();
        binding.tvSize.setText(SettingsProvider.formatFileSize(size));
        binding.tvLastModified.setText(SettingsProvider.formatDateTime(file.lastModified()));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> dismiss());
    }

    @Override
    public DialogPropertiesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPropertiesBinding.inflate(inflater, container, false);
    }
}
