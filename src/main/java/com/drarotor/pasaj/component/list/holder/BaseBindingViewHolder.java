/*
 * Ties a view binding to a list view holder. The binding's root view becomes the item view, and
 * the binding stays in a field so subclasses can reach its child views directly.
 */
package com.drarotor.pasaj.component.list.holder;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;

public abstract class BaseBindingViewHolder<Binding extends ViewBinding,Listener extends BaseRecyclerAdapterListener> extends BaseViewHolder<Listener>
{
    public final Binding binding;
    public BaseBindingViewHolder(@NonNull Binding binding, @NonNull Listener listener)
    {
        super(binding.getRoot(), listener);
        this.binding = binding;
    }
}
