/*
 * Shows a bottom sheet of actions for one DetailItem, with its name, file size and icon, and
 * reports the chosen action through a callback. newInstance stores the item under "KEY_ITEM" in
 * the arguments and keeps the callback in a field. initViews reads the item back, picks the
 * bookmark label from the shared GlobalViewModel's favorite check and hides the restore entry.
 * Each entry's click goes to onClick, which maps the view id to a FileAction, calls the callback
 * and dismisses the sheet; the close icon only dismisses.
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

import app.model.DetailItem;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import java.io.File;

import app.media.ApkChecker;
import app.media.FileUtilsKt;

import ui.binding.BottomsheetFileDetailBinding;

public class FileDetailSheet extends BaseBottomSheetFragment<BottomsheetFileDetailBinding> implements View.OnClickListener {
    /**
     * Not part of the arguments. A null value makes onClick ignore taps and leave the sheet open.
     */
    public ActionCallback<CategoryHelper.FileAction> listener;
    /**
     * Resolved by Koin on the first getValue call in initViews.
     */
    public kotlin.Lazy<GlobalViewModel> bookmarkRepo = KoinJavaComponent.inject(GlobalViewModel.class);

    @Override
    public BottomsheetFileDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            DetailItem mItem = getArguments().getParcelable("KEY_ITEM");

            // Only the label changes with the favorite state; the same BOOK_MASK action is sent in
            // both cases.
            if (bookmarkRepo.getValue().isFavorite(mItem.getPath()))
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));
            else binding.tvBookmark.setText(getString(R.string.add_bookmark));

            // The restore entry is hidden for every item this sheet shows.
            binding.tvRestore.setVisibility(View.GONE);
            binding.tvName.setText(mItem.getDisplayName());
            // The size is read from the file at the item's path when the sheet opens, not from the
            // DetailItem itself.
            binding.tvSize.setText(FileUtilsKt.formatSize(new File(mItem.getPath())));
            ApkChecker.loadIcon(binding.ivIcon, mItem.getPath());
        }
    }

    public static FileDetailSheet newInstance(DetailItem item, ActionCallback<CategoryHelper.FileAction> listener) {
        FileDetailSheet fragment = new FileDetailSheet();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        // The order of these two assignments does not matter, since neither reads the other.
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        setClickListeners();
    }

    public final void setClickListeners() {
        // The close icon has its own handler, so it dismisses even when no callback is set, unlike
        // the entries routed to onClick.
        binding.imvClose.setOnClickListener(this::onCloseClick);

        binding.tvOpenWith.setOnClickListener(this);

        binding.tvProperties.setOnClickListener(this);

        binding.tvRename.setOnClickListener(this);

        binding.tvShare.setOnClickListener(this);

        binding.tvRestore.setOnClickListener(this);

        binding.tvCopy.setOnClickListener(this);

        binding.tvSafeBox.setOnClickListener(this);

        binding.tvBookmark.setOnClickListener(this);

        binding.tvShortcut.setOnClickListener(this);

        binding.tvMove.setOnClickListener(this);

        binding.tvDelete.setOnClickListener(this);

        binding.tvHide.setOnClickListener(this);

        binding.tvCompress.setOnClickListener(this);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Ids without a case send nothing, yet the sheet is still dismissed.
        switch (v.getId()) {
            case R.id.tvShare:
                listener.consume(CategoryHelper.FileAction.SHARE);
                break;
            case R.id.tvOpenWith:
                listener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
            case R.id.tvRename:
                listener.consume(CategoryHelper.FileAction.RENAME);
                break;
            case R.id.tvHide:
                listener.consume(CategoryHelper.FileAction.HIDE);
                break;
            case R.id.tvCompress:
                listener.consume(CategoryHelper.FileAction.COMPRESS);
                break;
            case R.id.tvMove:
                listener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvProperties:
                listener.consume(CategoryHelper.FileAction.PROPERTIES);
                break;
            case R.id.tvBookmark:
                listener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvCopy:
                listener.consume(CategoryHelper.FileAction.COPY);
                break;
            case R.id.tvRestore:
                listener.consume(CategoryHelper.FileAction.RESTORE);
                break;
            case R.id.tvSafeBox:
                listener.consume(CategoryHelper.FileAction.SAFE_BOX);
                break;
            case R.id.tvDelete:
                listener.consume(CategoryHelper.FileAction.DELETE);
                break;
            case R.id.tvShortcut:
                listener.consume(CategoryHelper.FileAction.SHORT_CUT);
                break;
        }
        dismiss();
    }
}
