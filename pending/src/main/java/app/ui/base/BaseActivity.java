package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

import viewbinding.ViewBinding;

public abstract class BaseActivity<B extends ViewBinding, VM extends BaseViewModel> extends BaseFileActivity<B> {

    public VM viewModel;

    /**
     * The view model exists before initContent runs, so content setup can use it.
     */
    @Override
    public void initView() {
        initViewModel();
        initContent();
    }

    public final void initViewModel() {
        // Scoped to this activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    public abstract void initContent();

    public abstract Class<VM> getViewModelClass();
}
