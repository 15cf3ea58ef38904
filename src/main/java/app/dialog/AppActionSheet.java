/*
 * Shows a bottom sheet of actions for one installed app and reports the chosen action back as a
 * FileAction. newInstance puts the AppInfo in the arguments under "KEY_ITEM" and keeps the
 * callback in a field. initViews reads the item back, shows its label and hides entries that do
 * not apply. Each tapped entry goes through onClick, which hands the matching action to the
 * callback and dismisses the sheet, while the close icon only dismisses.
 */
package app.dialog;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import app.callback.ActionCallback;

import app.manager.AppManager;

import com.welnetix.fileguanlijh.R;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.AppInfoBottomSheetBinding;

public class AppActionSheet extends BaseBottomSheetFragment<AppInfoBottomSheetBinding> implements View.OnClickListener {

    /**
     * Receives the chosen action. It is held only in this field, not in the arguments, so onClick
     * checks it for null.
     */
    public ActionCallback<CategoryHelper.FileAction> listener;
    /**
     * Filled from the arguments in initViews, and stays null when no "KEY_ITEM" argument is
     * present.
     */
    public AppManager.AppInfo item;

    @Override
    public AppInfoBottomSheetBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The inflater and container passed in are not used; the binding is inflated from the
        // fragment's own context.
        return AppInfoBottomSheetBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            item = getArguments().getParcelable("KEY_ITEM");
            binding.tvName.setText(item.getLabel());
            // The backup entry is hidden here when AppManager reports the app as already backed
            // up, and again below for system apps, so either condition alone removes it.
            if (AppManager.isBackedUp(requireActivity(), item)) {
                binding.tvBackup.setVisibility(View.GONE);
            }
            // System apps cannot be backed up, uninstalled or opened in the store
            if ((item.getFlags() & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                binding.tvBackup.setVisibility(View.GONE);
                binding.tvUninstall.setVisibility(View.GONE);
                binding.tvPlayStore.setVisibility(View.GONE);
            }
        }
    }

    public static AppActionSheet newInstance(AppManager.AppInfo item, ActionCallback<CategoryHelper.FileAction> listener) {
        AppActionSheet fragment = new AppActionSheet();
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

    public final void setClickListeners() {
        binding.imvClose.setOnClickListener(this::onCloseClick);

        binding.tvShare.setOnClickListener(this);

        binding.tvProperties.setOnClickListener(this);

        binding.tvUninstall.setOnClickListener(this);

        binding.tvPlayStore.setOnClickListener(this);

        binding.tvOpen.setOnClickListener(this);

        binding.tvBackup.setOnClickListener(this);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // With no callback the tap is ignored and the sheet stays open, because the early return
        // also skips dismiss.
        if (listener == null) {
            return;
        }
        // The view id picks the action, and tvOpen maps to OPEN_WITH. An id with no case still
        // reaches dismiss without calling the callback.
        switch (v.getId()) {
            case R.id.tvShare:
                listener.consume(CategoryHelper.FileAction.SHARE);
                break;
            case R.id.tvUninstall:
                listener.consume(CategoryHelper.FileAction.UNINSTALL);
                break;
            case R.id.tvBackup:
                listener.consume(CategoryHelper.FileAction.BACKUP);
                break;
            case R.id.tvOpen:
                listener.consume(CategoryHelper.FileAction.OPEN_WITH);
                break;
            case R.id.tvProperties:
                listener.consume(CategoryHelper.FileAction.PROPERTIES);
                break;
            case R.id.tvPlayStore:
                listener.consume(CategoryHelper.FileAction.PLAY_STORE);
                break;
        }
        dismiss();
    }
}
