package dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.ui.base.BaseDialogFragment;
import event.ActionEvent;
import prefs.PrefUtils;
import ui.binding.DialogAdvanceSettingBinding;

/**
 * The advanced display settings of the lists: hidden files, file size, folder size and full
 * names. Each change is saved at once and the lists are told to redraw.
 */
public class AdvanceSettingDialog extends BaseDialogFragment<DialogAdvanceSettingBinding> {

    @Override
    public DialogAdvanceSettingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAdvanceSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
    }

    /** The defaults are those the lists read with. */
    @Override
    public void initListeners() {
        bind(binding.cbShow, "show hidden file", false);
        bind(binding.cbFileSize, "show file size", true);
        bind(binding.cbFolderSize, "show folder size", true);
        bind(binding.cbFullName, "show full name", true);
    }

    private void bind(CompoundButton box, String key, boolean defValue) {
        box.setChecked(PrefUtils.getBoolean(key, defValue));
        box.setOnCheckedChangeListener((b, checked) -> {
            PrefUtils.putBoolean(key, checked);
            ActionEvent.post(ActionEvent.ActionEventType.NOTIFY_UPDATE_ADVANCE_SETTING, null);
        });
    }
}
