/*
 * Abstract holder exposing an event list layout's itemAccount image and RecyclerView as final
 * fields; it holds no toolbar.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEventListBinding extends ViewDataBinding {
    @NonNull public final ImageView itemAccount;
    @NonNull public final RecyclerView listEvent;

    /**
     * Stores the image and the list after the base class records the component and root.
     */
    protected ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemAccount, RecyclerView listEvent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAccount = itemAccount;
        this.listEvent = listEvent;
    }
}
