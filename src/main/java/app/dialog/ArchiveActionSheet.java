/*
 * Shows a bottom sheet of file actions for one archive item and reports the chosen action back
 * through a callback. newInstance stores the ArchiveItem under "KEY_ITEM" in the arguments and
 * keeps the callback in a field. initViews reads the item back and asks the shared GlobalViewModel
 * whether its path is a favorite, which decides between the add and remove bookmark labels.
 * onClick maps the tapped entry's id to a FileAction, hands it to the callback and dismisses the
 * sheet.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import org.koin.java.KoinJavaComponent;

import app.viewmodel.GlobalViewModel;

import app.callback.ActionCallback;

import app.model.ArchiveItem;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.BottomsheetCompressedBinding;

public class ArchiveActionSheet extends BaseBottomSheetFragment<BottomsheetCompressedBinding> implements View.OnClickListener {

    /**
     * Set only by newInstance and not kept in the arguments, so it may be null; onClick then does
     * nothing.
     */
    public ActionCallback<CategoryHelper.FileAction> listener;
    /**
     * Koin resolves the view model on the first getValue call, which here happens in initViews.
     */
    public kotlin.Lazy<GlobalViewModel> bookmarkRepo = KoinJavaComponent.inject(GlobalViewModel.class);

    @Override
    public BottomsheetCompressedBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The given inflater and container are ignored; the fragment's context inflates the
        // binding.
        return BottomsheetCompressedBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            ArchiveItem mItem = getArguments().getParcelable("KEY_ITEM");
            // The same BOOK_MASK action is sent either way. Only the label tells the user whether
            // it will add or remove the bookmark.
            if (bookmarkRepo.getValue().isFavorite(mItem.getPath()))
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));
            else binding.tvBookmark.setText(getString(R.string.add_bookmark));
        }
    }

    public static ArchiveActionSheet newInstance(ArchiveItem item, ActionCallback<CategoryHelper.FileAction> listener) {
        ArchiveActionSheet fragment = new ArchiveActionSheet();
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
     * This sheet has no close button, and every entry registered here routes to onClick.
     */
    public final void setClickListeners() {
        binding.tvOpenWith.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvDeCompress.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvMove.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // An id with no case sends nothing but still falls through to dismiss.
        switch (v.getId()) {
            case R.id.tvOpenWith:
                listener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
            case R.id.tvDeCompress:
                listener.consume(CategoryHelper.FileAction.DECOMPRESS);
                break;
            case R.id.tvBookmark:
                listener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvMove:
                listener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvRename:
                listener.consume(CategoryHelper.FileAction.RENAME);
                break;
            case R.id.tvCopy:
                listener.consume(CategoryHelper.FileAction.COPY);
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
