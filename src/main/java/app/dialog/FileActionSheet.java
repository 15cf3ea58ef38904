/*
 * Shows a bottom sheet of actions for one FileItem, with its cover image and name, and reports the
 * chosen action through a callback. newInstance puts the item under "KEY_ITEM" in the arguments
 * and keeps the callback in a field. initViews reads the item back to fill the preview and the
 * name. The label views all route to onClick, which maps the clicked view's id to a FileAction,
 * calls the callback and dismisses; the close button only dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import app.callback.ActionCallback;

import app.model.FileItem;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.AlbumSheetBinding;

public class FileActionSheet extends BaseBottomSheetFragment<AlbumSheetBinding> implements View.OnClickListener {

    /**
     * Held only in this field and may be null; onClick then returns without dismissing.
     */
    public ActionCallback<CategoryHelper.FileAction> listener;

    @Override
    public AlbumSheetBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated from the fragment's context rather than the inflater passed in.
        return AlbumSheetBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            FileItem mItem = getArguments().getParcelable("KEY_ITEM");
            // getCoverRes is used as a drawable resource id for the preview background.
            binding.preview.setBackgroundResource(mItem.getCoverRes());
            binding.nameLabel.setText(mItem.getName());
        }
    }

    public static FileActionSheet newInstance(FileItem item, ActionCallback<CategoryHelper.FileAction> listener) {
        FileActionSheet fragment = new FileActionSheet();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void initListeners() {
        setClickListeners();
    }

    /**
     * The views registered here are the *Label bindings, while onClick switches on tv* ids. Each
     * label's view id in the layout must therefore be the matching R.id constant for its action to
     * reach the callback.
     */
    public final void setClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.moveLabel.setOnClickListener(this);

        binding.copyLabel.setOnClickListener(this);

        binding.renameLabel.setOnClickListener(this);

        binding.compressLabel.setOnClickListener(this);

        binding.bookmarkLabel.setOnClickListener(this);

        binding.shortcutLabel.setOnClickListener(this);

        binding.deleteLabel.setOnClickListener(this);

        binding.safeBoxLabel.setOnClickListener(this);

        binding.propertiesLabel.setOnClickListener(this);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // An id with no case sends nothing but still dismisses the sheet.
        switch (v.getId()) {
            case R.id.tvMove:
                listener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvCopy:
                listener.consume(CategoryHelper.FileAction.COPY);
                break;
            case R.id.tvRename:
                listener.consume(CategoryHelper.FileAction.RENAME);
                break;
            case R.id.tvCompress:
                listener.consume(CategoryHelper.FileAction.COMPRESS);
                break;
            case R.id.tvBookmark:
                listener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvShortcut:
                listener.consume(CategoryHelper.FileAction.SHORT_CUT);
                break;
            case R.id.tvDelete:
                listener.consume(CategoryHelper.FileAction.DELETE);
                break;
            case R.id.tvSafeBox:
                listener.consume(CategoryHelper.FileAction.SAFE_BOX);
                break;
            case R.id.tvProperties:
                listener.consume(CategoryHelper.FileAction.PROPERTIES);
                break;
        }
        dismiss();
    }
}
