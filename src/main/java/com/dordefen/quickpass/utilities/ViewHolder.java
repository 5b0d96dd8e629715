/*
 * Adapters reach a row's views through the typed binding field instead of findViewById; the
 * binding's root becomes itemView.
 */
package com.dordefen.quickpass.utilities;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that keeps the row's binding.
 */
public class ViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public ViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
