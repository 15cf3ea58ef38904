/*
 * Bottom sheet that shows one file's name, formatted size and icon and offers actions on it,
 * passing the chosen action to a callback supplied by the caller. newInstance puts the FileEntry
 * into the arguments Bundle and keeps the callback in a field. initViews reads the entry back to
 * set the bookmark label and the decompress row. initListeners routes every action row through
 * onClick, which sends FileAction values and then dismisses the sheet, leaving the caller to carry
 * out the action.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import app.viewmodel.GlobalViewModel;

import org.koin.java.KoinJavaComponent;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import app.model.FileEntry;

import app.util.SettingsProvider;

import kotlin.Lazy;

import app.media.ApkChecker;

import app.callback.ActionCallback;

import ui.binding.BottomsheetFileDetailBinding;

public class FileDetailDialog extends BaseBottomSheetFragment<BottomsheetFileDetailBinding> implements View.OnClickListener {

    /**
     * The entry goes into the arguments Bundle under "KEY_ITEM", which is where initViews looks
     * for it. The callback is held only in a field, so it is not part of the saved arguments.
     */
    public static FileDetailDialog newInstance(FileEntry item, ActionCallback<CategoryHelper.FileAction> actionListener) {
        FileDetailDialog dialog = new FileDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        dialog.setArguments(args);
        dialog.actionListener = actionListener;
        return dialog;
    }

    /**
     * Receives the chosen action. While it is null, onClick ignores every option tap and the sheet
     * stays open.
     */
    public ActionCallback<CategoryHelper.FileAction> actionListener;

    /**
     * Koin resolves this on the first getValue() call. Here it is used only to choose the bookmark
     * label.
     */
    public Lazy<GlobalViewModel> bookmarks = KoinJavaComponent.inject(GlobalViewModel.class);

    @Override
    public void initViews() {
        Bundle data;
        // Both checks must pass before any view is filled. Without arguments or without the key,
        // the sheet keeps its layout defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_ITEM")) {
                data = getArguments();
                FileEntry item = data.getParcelable("KEY_ITEM");

                // The label offers the opposite of the current state: remove when the path is
                // already a favorite, add otherwise.
                if (bookmarks.getValue().isFavorite(item.getPath())) {
                    binding.tvBookmark.setText(getString(R.string.remove_bookmask));
                } else {
                    binding.tvBookmark.setText(getString(R.string.add_bookmark));
                }

                // The decompress row is shown only when the returned extension equals "zip"
                // exactly. Any other value hides it.
                if (ApkChecker.getExtension(item.getPath()).equals("zip")) {
                    binding.tvDeCompress.setVisibility(View.VISIBLE);
                } else {
                    binding.tvDeCompress.setVisibility(View.GONE);
                }
               
                // The properties row is hidden every time the views are filled, whatever the file.
                binding.tvProperties.setVisibility(View.GONE);
                
                binding.tvName.setText(item.getDisplayName());
                binding.tvSize.setText(SettingsProvider.formatFileSize(item.getSize()));
                ApkChecker.loadIcon(binding.ivIcon, item.getPath());
            }
        }
    }

    @Override
    public void initListeners() {
        bindClickListeners();
    }

    @Override
    public BottomsheetFileDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }

    public final void bindClickListeners() {
        // Close is the only row with its own handler, and it dismisses without calling the
        // callback.
        binding.imvClose.setOnClickListener(this::onCloseClick);
        // Every other row shares onClick, which tells the rows apart by view id.
        binding.tvMove.setOnClickListener(this);
        binding.tvOpenWith.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvDeCompress.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvHide.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Returning before dismiss() means a sheet with no callback stays open after a tap.
        if (actionListener == null) {
            return; 
        }
        switch (view.getId()) {
            case R.id.tvMove:
                actionListener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvCopy:
                actionListener.consume(CategoryHelper.FileAction.COPY);
                break;
            // This case must stay directly above tvRestore. Moving it would change what a
            // properties tap sends.
            case R.id.tvProperties:
                actionListener.consume(CategoryHelper.FileAction.PROPERTIES);
                // no break: continues into the restore case
            case R.id.tvRestore:
                actionListener.consume(CategoryHelper.FileAction.RESTORE);
                break;
            case R.id.tvCompress:
                actionListener.consume(CategoryHelper.FileAction.COMPRESS);
                break;
            case R.id.tvDeCompress:
                actionListener.consume(CategoryHelper.FileAction.DECOMPRESS);
                break;
            case R.id.tvBookmark:
                actionListener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvDelete:
                actionListener.consume(CategoryHelper.FileAction.DELETE);
                break;
            case R.id.tvRename:
                actionListener.consume(CategoryHelper.FileAction.RENAME);
                break;
            case R.id.tvSafeBox:
                actionListener.consume(CategoryHelper.FileAction.SAFE_BOX);
                break;
            case R.id.tvShortcut:
                actionListener.consume(CategoryHelper.FileAction.SHORT_CUT);
                break;
            case R.id.tvShare:
                actionListener.consume(CategoryHelper.FileAction.SHARE);
                break;
            case R.id.tvHide:
                actionListener.consume(CategoryHelper.FileAction.HIDE);
                break;
            case R.id.tvOpenWith:
                actionListener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
        }
        // Reached whether or not an id matched, so every tap made while a callback is set closes
        // the sheet.
        dismiss();
    }
}
