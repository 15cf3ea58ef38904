/*
 * Shows a bottom sheet of actions for a File passed in directly, adapting the visible entries to
 * whether the file is a directory, lies under the trash or safe box directory, or is a zip
 * archive. newInstance keeps both the File and the callback in fields and sets no arguments, so
 * everything the sheet needs lives in those fields. initViews fills in the name, size, bookmark
 * label and icon, settles entry visibility and then registers the entry click listeners, while
 * initListeners wires only the close icon. onClick maps the tapped entry to a FileAction, calls
 * the callback and dismisses.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import app.viewmodel.GlobalViewModel;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.callback.ActionCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import java.io.File;

import app.media.ApkChecker;
import app.media.FileUtilsKt;
import app.media.MediaStoreQuery;

import app.util.FileUtils;

import ui.binding.BottomsheetFileDetailBinding;

public class FileOptionsSheet extends BaseBottomSheetFragment<BottomsheetFileDetailBinding> implements View.OnClickListener {
    public ActionCallback<CategoryHelper.FileAction> listener;
    /**
     * Must be set before initViews runs, because initViews dereferences it without a null check.
     */
    public File file;
    public Lazy<GlobalViewModel> bookmarkRepo = KoinJavaComponent.inject(GlobalViewModel.class);

    public static FileOptionsSheet newInstance(File file, ActionCallback<CategoryHelper.FileAction> listener) {
        FileOptionsSheet fragment = new FileOptionsSheet();
        fragment.file = file;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void initViews() {
        // For a missing file the sheet keeps the layout's entries unchanged and returns before
        // setClickListeners, so only the close icon responds.
        if (!file.exists()) return;

        // Directories lose safe box, share and open-with; the branches below may still change
        // other entries for them.
        if (file.isDirectory()) {
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvOpenWith.setVisibility(View.GONE);
        }

        binding.tvName.setText(FileUtils.getFileName(file.getPath()));
        binding.tvSize.setText(FileUtilsKt.formatSize(file));

        // Only the label reflects the current state; BOOK_MASK is sent either way.
        if (bookmarkRepo.getValue().isFavorite(file.getPath()))
            binding.tvBookmark.setText(getString(R.string.remove_bookmask));
        else binding.tvBookmark.setText(getString(R.string.add_bookmark));


        // Images and videos get a Glide thumbnail scaled to 100 by 100, with a placeholder while
        // it loads. Other types use ApkChecker's icon.
        if (ApkChecker.isImage(file.getPath()) || ApkChecker.isVideo(file.getPath())) {
            Glide.with(this)
                    .load(file.getPath())
                    .apply(new RequestOptions().override(100, 100))
                    .placeholder(R.drawable.ic_picture_default)
                    .into(binding.ivIcon);
        } else {
            ApkChecker.loadIcon(binding.ivIcon, file.getPath());
        }

        // Files in the trash folder
        if (file.getPath().contains(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(getContext()))) {
            // The match is a substring test on the path, and the trash test runs first, so a path
            // containing both directories takes this branch. Here restore is added and the
            // copying, editing, sharing and bookmarking entries are removed.
            binding.tvMove.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvRename.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvCompress.setVisibility(View.GONE);
            binding.tvBookmark.setVisibility(View.GONE);
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvRestore.setVisibility(View.VISIBLE);
        // Files in the safe box folder
        } else if (file.getPath().contains(MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(getContext()))) {
            // In the safe box, rename and compress are left as the layout or the directory step
            // set them, unlike in the trash, and restore is shown.
            binding.tvMove.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvBookmark.setVisibility(View.GONE);
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvRestore.setVisibility(View.VISIBLE);
        } else {
            // Outside both special directories restore is hidden, and the zip test picks between
            // decompress and compress so that exactly one of the two is visible.
            binding.tvRestore.setVisibility(View.GONE);
            // The comparison with "zip" is exact, so only an extension returned in that form
            // offers decompress.
            if (ApkChecker.getExtension(file.getPath()).equals("zip")) {
                binding.tvDeCompress.setVisibility(View.VISIBLE);
                binding.tvCompress.setVisibility(View.GONE);
            } else {
                binding.tvDeCompress.setVisibility(View.GONE);
                binding.tvCompress.setVisibility(View.VISIBLE);
            }
        }
        // Entry listeners are attached only after visibility is settled. Hidden entries still get
        // a listener but cannot be tapped while gone.
        setClickListeners();
    }

    @Override
    public void initListeners() {
        // Only the close icon is wired here, and it dismisses even when the callback is null.
        binding.imvClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public BottomsheetFileDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }

    public final void setClickListeners() {
        binding.tvMove.setOnClickListener(this);

        binding.tvCopy.setOnClickListener(this);

        binding.tvRename.setOnClickListener(this);

        binding.tvShare.setOnClickListener(this);

        binding.tvBookmark.setOnClickListener(this);

        binding.tvSafeBox.setOnClickListener(this);

        binding.tvCompress.setOnClickListener(this);

        binding.tvDelete.setOnClickListener(this);

        binding.tvShortcut.setOnClickListener(this);

        binding.tvProperties.setOnClickListener(this);

        binding.tvRestore.setOnClickListener(this);

        binding.tvHide.setOnClickListener(this);

        binding.tvOpenWith.setOnClickListener(this);

        binding.tvDeCompress.setOnClickListener(this);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Any id without a case sends nothing but still dismisses.
        switch (v.getId()) {
            case R.id.tvShare:
                listener.consume(CategoryHelper.FileAction.SHARE);
                break;
            case R.id.tvBookmark:
                listener.consume(CategoryHelper.FileAction.BOOK_MASK);
                break;
            case R.id.tvMove:
                listener.consume(CategoryHelper.FileAction.MOVE);
                break;
            case R.id.tvCopy:
                listener.consume(CategoryHelper.FileAction.COPY);
                break;
            case R.id.tvRename:
                listener.consume(CategoryHelper.FileAction.RENAME);
                break;
            case R.id.tvRestore:
                listener.consume(CategoryHelper.FileAction.RESTORE);
                break;
            case R.id.tvSafeBox:
                listener.consume(CategoryHelper.FileAction.SAFE_BOX);
                break;
            case R.id.tvOpenWith:
                listener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
            case R.id.tvHide:
                listener.consume(CategoryHelper.FileAction.HIDE);
                break;
            case R.id.tvProperties:
                listener.consume(CategoryHelper.FileAction.PROPERTIES);
                break;
            case R.id.tvDeCompress:
                listener.consume(CategoryHelper.FileAction.DECOMPRESS);
                break;
            case R.id.tvDelete:
                listener.consume(CategoryHelper.FileAction.DELETE);
                break;
            case R.id.tvShortcut:
                listener.consume(CategoryHelper.FileAction.SHORT_CUT);
                break;
            case R.id.tvCompress:
                listener.consume(CategoryHelper.FileAction.COMPRESS);
                break;
        }
        dismiss();
    }
}
