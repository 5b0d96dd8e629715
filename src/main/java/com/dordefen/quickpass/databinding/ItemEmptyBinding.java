/*
 * Binding type for a row layout with no named views, so it adds no fields to ViewDataBinding.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyBinding extends ViewDataBinding {
    protected ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
