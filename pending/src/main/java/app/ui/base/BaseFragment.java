package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnetix.fileguanlijh.customview.ItemSetting;

import di.ServiceLocator;
import disposables.Disposable;
import event.ActionEvent;
import event.EventBus;
import event.EventForwarder;
import event.EventReceiver;
import event.EventReceiverDefaults;
import fragment.FragmentHelper;
import lazy.Lazy;
import prefs.PrefUtils;
import ui.ViewDecorator;
import app.util.SettingsProvider;
import viewbinding.ViewBinding;
import app.viewmodel.GlobalViewModel;

import java.io.File;

/**
 * Base fragment that inflates a view binding, then runs its init hooks in a fixed order once the
 * view exists.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements EventReceiver {

    public B binding = null;
    public Disposable subscription;
    public Lazy<GlobalViewModel> prefs = ServiceLocator.inject(GlobalViewModel.class);

    public static void putPref(String key, Boolean value) {
        PrefUtils.putBoolean(key, value);
    }

    /**
     * Returns null when there is no activity or it is not a BaseFileActivity, so every caller
     * checks before use.
     */
    public BaseFileActivity getHost() {
        return (getActivity() instanceof BaseFileActivity) ? (BaseFileActivity) getActivity() : null;
    }

    public final void subscribeBus() {
        subscription = EventBus.getInstance().subscribe(new EventForwarder(this));
    }

    public void onFilePicked(File file) {
        if(getHost() != null)
            getHost().openFile(file);
    }

    public void bindSwitch(ItemSetting view, String key) {
        // A key that has never been written shows as off.
        view.setSwitchState(PrefUtils.getBoolean(key, false));
        // Each toggle writes straight back under the same key that set the initial state.
        view.setListener(b -> {
            putPref(key, b);
        });
    }

    public void notifyToggle(boolean isLocked){
        if(getHost() != null)
            getHost().checkSafeBoxAccess(isLocked);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding must return a non-null binding; its root becomes this fragment's view.
        binding = createBinding(inflater, container);
        SettingsProvider.hideKeyboard(getActivity());
        ViewDecorator.decorate(binding.getRoot(), getActivity());
        return binding.getRoot();
    }

    public void onDestroy() {
        super.onDestroy();
        // subscription is assigned only in onViewCreated, so this relies on the view having been
        // created.
        subscription.dispose();
        SettingsProvider.hideKeyboard(getActivity());
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in order: arguments, view model, listeners, then the bus subscription. This
        // lets listeners use the view model and keeps events out until setup is done.
        new FragmentHelper(this);
        initArgs();
        initViewModel();
        initListeners();
        subscribeBus();
    }

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initArgs();

    public abstract void initViewModel();

    public abstract void initListeners();

    public void showToast(String msg) {
        if(getHost() != null)
            getHost().toast(msg);
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType actionEventType, Object data) {
        EventReceiverDefaults.onEvent(this, actionEventType, data);
    }
}
