/*
 * Adds a view model to BaseFragment. The initViewModel hook, which runs during onViewCreated,
 * fetches an instance of the class the subclass returns.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

public abstract class BaseVmFragment<B extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<B> {

    public VM viewModel;

    @Override
    public void initViewModel() {
        obtainViewModel();
    }

    // The view model is scoped to the hosting activity
    public final void obtainViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(getViewModelClass());
    }

    public abstract Class<VM> getViewModelClass();
}
