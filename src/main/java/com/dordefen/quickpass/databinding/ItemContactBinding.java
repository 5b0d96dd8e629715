/*
 * Holds final references to the five views of a contact row, so callers reach them as fields
 * instead of looking them up by id. A subclass locates the views and passes them in. The
 * constructor forwards the root and local field count to ViewDataBinding and stores the rest.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContactBinding extends ViewDataBinding {
    @NonNull public final LinearLayout item;
    @NonNull public final ImageView imgProfile;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtDate;
    @NonNull public final Button btnRemove;

    protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout item, ImageView imgProfile, TextView txtName, TextView txtDate,
            Button btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.imgProfile = imgProfile;
        this.txtName = txtName;
        this.txtDate = txtDate;
        this.btnRemove = btnRemove;
    }
}
