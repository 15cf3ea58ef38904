/*
 * Bottom sheet for a media item that shows its name, a duration and a thumbnail, and passes the
 * chosen file action to a callback. It reuses the file-detail layout. newInstance parcels the
 * MediaItemInfo into the arguments and keeps the callback in a field. initViews reads the item
 * back to set the bookmark label, the name, the duration in the size row and the image loaded by
 * Glide. initListeners wires the rows to onClick, where each handled tap sends its FileAction
 * values and dismisses the sheet.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import app.viewmodel.GlobalViewModel;

import org.koin.java.KoinJavaComponent;

import com.bumptech.glide.Glide;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import app.model.MediaItemInfo;

import app.util.SettingsProvider;

import kotlin.Lazy;

import app.callback.ActionCallback;

import ui.binding.BottomsheetFileDetailBinding;

public class MediaDetailDialog  extends BaseBottomSheetFragment<BottomsheetFileDetailBinding> implements View.OnClickListener {

    /**
     * initViews reads the item back from "KEY_ITEM". The callback lives only in the field, outside
     * the Bundle.
     */
    public static MediaDetailDialog newInstance(MediaItemInfo item, ActionCallback<CategoryHelper.FileAction> actionListener) {
        MediaDetailDialog dialog = new MediaDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        dialog.setArguments(args);
        dialog.actionListener = actionListener;
        return dialog;
    }

    /**
     * A null value makes onClick do nothing and leaves the sheet open.
     */
    public ActionCallback<CategoryHelper.FileAction> actionListener;

    /**
     * Koin resolves this when initViews first calls getValue().
     */
    public Lazy<GlobalViewModel> bookmarks = KoinJavaComponent.inject(GlobalViewModel.class);
    
    @Override
    public void initViews() {
        Bundle data;
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_ITEM")) {
                data = getArguments();
                MediaItemInfo mediaInfo = data.getParcelable("KEY_ITEM");

                // Remove is offered for a path that is already a favorite, add otherwise.
                if (bookmarks.getValue().isFavorite(mediaInfo.getPath())) {
                    binding.tvBookmark.setText(getString(R.string.remove_bookmask));
                } else {
                    binding.tvBookmark.setText(getString(R.string.add_bookmark));
                }

                binding.tvName.setText(mediaInfo.getDisplayName());
                // The properties row is hidden whatever the media item.
                binding.tvProperties.setVisibility(View.GONE);
                // The duration is a millisecond count held as a string, converted to whole seconds
                // with the remainder dropped. For example, "125400" becomes 125 seconds. A
                // missing or non-numeric duration shows nothing.
                String duration = mediaInfo.getDuration();
                // The size row is reused for the duration, so this sheet shows no file size for
                // media.
                binding.tvSize.setText(duration == null || !duration.matches("\\d+") ? "" : SettingsProvider.formatDuration(Integer.parseInt(duration) / 1000));
                // Glide loads the path asynchronously into the icon view, so the image can appear
                // after the sheet itself.
                Glide.with(getContext()).load(mediaInfo.getPath()).into(binding.ivIcon);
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

    /**
     * The decompress row gets no listener here, and the switch has no DECOMPRESS case, so this
     * sheet sends no decompress action.
     */
    public final void bindClickListeners() {
        // Close dismisses directly and does not call the callback.
        binding.imvClose.setOnClickListener(this::onCloseClick);
        binding.tvMove.setOnClickListener(this);
        binding.tvOpenWith.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
        binding.tvHide.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // This is checked before the switch, so without a callback nothing is sent and dismiss()
        // is skipped.
        if (actionListener == null) {
            return;
        }
        // The order of cases does not matter, except that the properties case must stay directly
        // above restore to keep its fall-through.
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
            case R.id.tvBookmark:
                actionListener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvDelete:
                actionListener.consume(CategoryHelper.FileAction.DELETE);
                break;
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
            case R.id.tvHide:
                actionListener.consume(CategoryHelper.FileAction.HIDE);
                break;
            case R.id.tvShortcut:
                actionListener.consume(CategoryHelper.FileAction.SHORT_CUT);
                break;
            case R.id.tvShare:
                actionListener.consume(CategoryHelper.FileAction.SHARE);
                break;
            case R.id.tvOpenWith:
                actionListener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
        }
        // Reached for matched and unmatched ids alike, so each tap made while a callback is set
        // closes the sheet.
        dismiss();
    }
}
