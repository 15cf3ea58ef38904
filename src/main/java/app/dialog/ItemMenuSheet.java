/*
 * Shows a bottom sheet of actions for one ApkItem with its icon and name. newInstance puts the
 * item under "KEY_ITEM" in the arguments and keeps the callback in a field. initViews reads the
 * item back and asks the shared GlobalViewModel whether its path is a favorite. The label views
 * route to onClick, which maps the clicked view's id to a FileAction, calls the callback and
 * dismisses; the close button only dismisses.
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

import app.model.ApkItem;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.ApkSheetBinding;

/**
 * Bottom sheet for an ApkItem whose bookmark entry is toggled by label, and whose chosen action
 * is passed to the listener.
 */
public class ItemMenuSheet extends BaseBottomSheetFragment<ApkSheetBinding> implements View.OnClickListener {

    /**
     * Held only here, not in the arguments. When it is null, onClick returns and the sheet stays
     * open.
     */
    public ActionCallback<CategoryHelper.FileAction> listener;
    /**
     * Koin resolves this on the first getValue call in initViews.
     */
    public kotlin.Lazy<GlobalViewModel> bookmarkRepo = KoinJavaComponent.inject(GlobalViewModel.class);

    @Override
    public ApkSheetBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ApkSheetBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            ApkItem mItem = getArguments().getParcelable("KEY_ITEM");
            // Either branch leaves the action as BOOK_MASK; only the wording differs.
            if (bookmarkRepo.getValue().isFavorite(mItem.getPath()))
                binding.bookmarkLabel.setText(getString(R.string.remove_bookmask));
            else binding.bookmarkLabel.setText(getString(R.string.add_bookmark));
            // The preview shows the Drawable carried by the item rather than loading an icon from
            // its path.
            binding.preview.setImageDrawable(mItem.getIcon());
            binding.nameLabel.setText(mItem.getName());
        }
    }

    public static ItemMenuSheet newInstance(ApkItem item, ActionCallback<CategoryHelper.FileAction> listener) {
        ItemMenuSheet fragment = new ItemMenuSheet();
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
     * Listeners go on the *Label views while onClick switches on tv* ids. Each label's layout id
     * must therefore equal the matching R.id constant for its action to be sent.
     */
    public final void setClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.moveLabel.setOnClickListener(this);

        binding.copyLabel.setOnClickListener(this);

        binding.renameLabel.setOnClickListener(this);

        binding.bookmarkLabel.setOnClickListener(this);

        binding.compressLabel.setOnClickListener(this);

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
        // An unmatched id sends nothing and still dismisses.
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
            case R.id.tvBookmark:
                listener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvCompress:
                listener.consume(CategoryHelper.FileAction.COMPRESS);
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
