/*
 * Bottom sheet of file actions for an item identified only by a string, which is handed straight
 * to isFavorite. newInstance stores the string in the arguments Bundle and the callback in a
 * field. initViews reads the string back to pick the bookmark label and hides the properties row.
 * initListeners attaches onClick to every row, and onClick turns the tapped view's id into
 * FileAction values before dismissing the sheet.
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

import kotlin.Lazy;

import app.callback.ActionCallback;

import ui.binding.BottomSheetPhotoBinding;

public class FileMenuDialog extends BaseBottomSheetFragment<BottomSheetPhotoBinding> implements View.OnClickListener {

    /**
     * Unlike the two detail sheets, this one stores a plain String under "KEY_ITEM" rather than a
     * Parcelable. The callback stays outside the Bundle.
     */
    public static FileMenuDialog newInstance(String data, ActionCallback<CategoryHelper.FileAction> actionListener) {
        FileMenuDialog dialog = new FileMenuDialog();
        Bundle args = new Bundle();
        args.putString("KEY_ITEM", data);
        dialog.setArguments(args);
        dialog.actionListener = actionListener;
        return dialog;
    }

    /**
     * While this is null, onClick returns at once and the sheet is not dismissed.
     */
    public ActionCallback<CategoryHelper.FileAction> actionListener;
    /**
     * Koin injects this lazily, and the view model is resolved on the first getValue() call in
     * initViews.
     */
    public Lazy<GlobalViewModel> bookmarks = KoinJavaComponent.inject(GlobalViewModel.class);

    @Override
    public void initViews() {
        Bundle data;
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_ITEM")) {
                data = getArguments();
                // This layout shows no name, size or icon, so the string's only effect on screen
                // is choosing the bookmark label.
                String item = data.getString("KEY_ITEM");
                
                // A favorite gets the remove label; anything else gets the add label.
                if (bookmarks.getValue().isFavorite(item)) {
                    binding.bookmark.setText(getString(R.string.remove_bookmask));
                } else {
                    binding.bookmark.setText(getString(R.string.add_bookmark));
                }

                // The properties row is hidden whatever the item, as in the detail sheets.
                binding.properties.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void initListeners() {
        bindClickListeners();
    }

    @Override
    public BottomSheetPhotoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BottomSheetPhotoBinding.inflate(LayoutInflater.from(getContext()));
    }

    /**
     * There is no close row in this sheet. Every row, including the hidden properties row, is
     * routed to onClick.
     */
    public final void bindClickListeners() {
        binding.move.setOnClickListener(this);
        binding.hide.setOnClickListener(this);
        binding.copy.setOnClickListener(this);
        binding.properties.setOnClickListener(this);
        binding.safeBox.setOnClickListener(this);
        binding.compress.setOnClickListener(this);
        binding.bookmark.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.deCompress.setOnClickListener(this);
        binding.restore.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.openWith.setOnClickListener(this);
        binding.rename.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no callback there is no dismissal, so the sheet stays up.
        if (actionListener == null) {
            return; 
        }
        // The cases match the tv-prefixed ids. A tapped view whose id has no case sends no action
        // but still reaches dismiss().
        switch (view.getId()) {
            case R.id.tvMove:
                actionListener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvCopy:
                actionListener.consume(CategoryHelper.FileAction.COPY);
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
            // Keep this case directly above tvRestore, or a properties tap would send something
            // different.
            case R.id.tvProperties:
                actionListener.consume(CategoryHelper.FileAction.PROPERTIES);
                // no break: continues into the restore case
            case R.id.tvRestore:
                actionListener.consume(CategoryHelper.FileAction.RESTORE);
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
        // Runs after the switch whatever matched, so each tap made once a callback exists closes
        // the sheet.
        dismiss();
    }
}
