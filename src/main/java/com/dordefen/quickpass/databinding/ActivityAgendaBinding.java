/*
 * Abstract holder giving direct final references to an agenda layout's toolbar and its
 * RecyclerView list, set once by the subclass constructor.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAgendaBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView listAgenda;

    /**
     * Stores the two views passed in by the subclass after the base class records the root.
     */
    protected ActivityAgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, RecyclerView listAgenda) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.listAgenda = listAgenda;
    }
}
