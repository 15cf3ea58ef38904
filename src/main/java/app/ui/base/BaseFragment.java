/*
 * Base Fragment that inflates a ViewBinding, runs a fixed sequence of setup hooks for subclasses,
 * and receives bus events while its view exists. onCreateView creates the binding through
 * createBinding. onViewCreated calls the hooks and subscribes to the EventBus, and onDestroyView
 * disposes that subscription and calls releaseResources. The helper methods reach the host only
 * when it is a BaseFileActivity and do nothing otherwise. Boolean settings are read and written
 * through PrefUtils.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnetix.fileguanlijh.customview.ItemSetting;

import org.koin.java.KoinJavaComponent;
import io.reactivex.rxjava3.disposables.Disposable;
import event.ActionEvent;
import event.EventBus;
import event.EventForwarder;
import event.EventReceiver;
import event.EventReceiverDefaults;
import kotlin.Lazy;
import prefs.PrefUtils;
import app.util.SettingsProvider;
import androidx.viewbinding.ViewBinding;
import app.viewmodel.GlobalViewModel;

import java.io.File;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements EventReceiver {

    public B binding = null;
    public Disposable subscription;
    /**
     * Koin resolves the GlobalViewModel on first access to the Lazy, not when this field is
     * initialised.
     */
    public Lazy<GlobalViewModel> fileViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    public static void putPref(String key, Boolean value) {
        PrefUtils.putBoolean(key, value);
    }

    public BaseFileActivity getFileActivity() {
        // Returns null when there is no host or the host is of another type; the helpers below
        // check for null before using it.
        return (getActivity() instanceof BaseFileActivity) ? (BaseFileActivity) getActivity() : null;
    }

    public final void subscribeBus() {
        subscription = EventBus.getInstance().subscribe(new EventForwarder(this));
    }

    public void onFilePicked(File file) {
        if(getFileActivity() != null)
            getFileActivity().openFile(file);
    }

    public void bindSwitch(ItemSetting view, String key) {
        // The switch starts from the stored value, which is false when the key was never written.
        // Each toggle writes the new state under the same key.
        view.setSwitchState(PrefUtils.getBoolean(key, false));
        view.setListener(b -> {
            putPref(key, b);
        });
    }

    public void notifyToggle(boolean isLocked){
        if(getFileActivity() != null)
            getFileActivity().checkSafeBoxAccess(isLocked);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment and its subclasses add items to the host's options menu.
        this.setHasOptionsMenu(true);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, before onViewCreated, so every init hook can use it.
        binding = createBinding(inflater, container);
        // The keyboard is hidden both when a view is created and when it is destroyed, so it does
        // not stay open across screen changes.
        SettingsProvider.hideKeyboard(getActivity());
        return binding.getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // subscription is assigned in onViewCreated, so it is disposed with the view.
        subscription.dispose();
        releaseResources();
        SettingsProvider.hideKeyboard(getActivity());
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in order: arguments, view model, views, listeners, data, observers, then the
        // bus subscription. This lets listeners use the view model and keeps events out until
        // setup is done.
        initArgs();
        initViewModel();
        initViews();
        initListeners();
        initData();
        observeViewModel();
        subscribeBus();
    }

    /**
     * Called from onCreateView; the root of the returned binding becomes the fragment's view.
     */
    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public void initArgs() {
    }

    public void initViewModel() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void observeViewModel() {
    }

    /** Runs when the view is destroyed. */
    public void releaseResources() {
    }

    public void showToast(String msg) {
        // The message is dropped when no BaseFileActivity host is attached.
        if(getFileActivity() != null)
            getFileActivity().toast(msg);
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType actionEventType, Object data) {
        // Events go to EventReceiverDefaults unless a subclass overrides this to handle specific
        // ActionEvent types.
        EventReceiverDefaults.onEvent(this, actionEventType, data);
    }
}
