package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<B extends ViewBinding, VM extends BaseViewModel> extends BaseFileActivity<B> {

    public VM viewModel;

    /**
     * The view model exists before the subclass's initView body runs (it calls super first), so
     * view setup can use it.
     */
    @Override
    public void initView() {
        initViewModel();
    }

    public final void initViewModel() {
        // Scoped to this activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    public abstract Class<VM> getViewModelClass();
}
