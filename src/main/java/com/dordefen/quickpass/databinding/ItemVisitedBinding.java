/*
 * Holds final references to the six views of a visited row: the item container, the logo, the
 * name, booth and time texts, and a remove button. A subclass finds these views and hands them to
 * the constructor. The constructor passes the root and local field count to ViewDataBinding first,
 * then stores each view once, and the final fields are never reassigned.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVisitedBinding extends ViewDataBinding {
    @NonNull public final LinearLayout item;
    @NonNull public final ImageView imgLogo;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtBooth;
    @NonNull public final TextView txtTime;
    @NonNull public final Button btnRemove;

    protected ItemVisitedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout item, ImageView imgLogo, TextView txtName, TextView txtBooth,
            TextView txtTime, Button btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.imgLogo = imgLogo;
        this.txtName = txtName;
        this.txtBooth = txtBooth;
        this.txtTime = txtTime;
        this.btnRemove = btnRemove;
    }
}
