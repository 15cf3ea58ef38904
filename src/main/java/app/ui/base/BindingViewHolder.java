/*
 * ViewHolder that takes a ViewBinding, registers its root as the item view, and keeps the binding
 * so subclasses can reach child views directly.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder<BD extends ViewBinding> extends RecyclerView.ViewHolder {

    public BD binding;

    public BindingViewHolder(BD binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
