/*
 * Keeps final references to an exhibitor row's logo image, name text and booth text. The subclass
 * passes each located view to the constructor, which hands the root and local field count to
 * ViewDataBinding before storing the views.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemExhibitorBinding extends ViewDataBinding {
    @NonNull public final ImageView imgLogo;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtBooth;

    protected ItemExhibitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgLogo, TextView txtName, TextView txtBooth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.txtName = txtName;
        this.txtBooth = txtBooth;
    }
}
