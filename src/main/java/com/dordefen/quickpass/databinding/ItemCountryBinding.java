/*
 * Holds the single TextView of a country row as a final field. The subclass constructor sets it
 * once, after ViewDataBinding records the root and field count.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCountryBinding extends ViewDataBinding {
    @NonNull public final TextView txtCountryName;

    protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtCountryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCountryName = txtCountryName;
    }
}
