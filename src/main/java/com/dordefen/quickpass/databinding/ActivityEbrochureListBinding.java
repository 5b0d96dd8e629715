/*
 * Abstract holder exposing an Ebrochure list layout's toolbar and RecyclerView as final fields,
 * set once by a subclass.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEbrochureListBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView listBrochure;

    /**
     * After the base class records the component and root, the toolbar and list are stored and
     * never reassigned.
     */
    protected ActivityEbrochureListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Toolbar toolbar, RecyclerView listBrochure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.listBrochure = listBrochure;
    }
}
