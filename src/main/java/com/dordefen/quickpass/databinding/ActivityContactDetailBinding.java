/*
 * Abstract holder for a contact detail layout, exposing its toolbar, profile image and seven text
 * views as final fields. A subclass locates the views once and passes them in; no data variables
 * are bound.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContactDetailBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView imgProfile;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtPosition;
    @NonNull public final TextView txtCompanyName;
    @NonNull public final TextView txtCountry;
    @NonNull public final TextView txtEmail;
    @NonNull public final TextView txtContactNo;
    @NonNull public final TextView txtDate;

    /**
     * Parameters follow the subclass's slot order, with the toolbar first and txtDate last, and
     * are stored unchanged after the base class records the root.
     */
    protected ActivityContactDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Toolbar toolbar, ImageView imgProfile, TextView txtName,
            TextView txtPosition, TextView txtCompanyName, TextView txtCountry, TextView txtEmail,
            TextView txtContactNo, TextView txtDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.imgProfile = imgProfile;
        this.txtName = txtName;
        this.txtPosition = txtPosition;
        this.txtCompanyName = txtCompanyName;
        this.txtCountry = txtCountry;
        this.txtEmail = txtEmail;
        this.txtContactNo = txtContactNo;
        this.txtDate = txtDate;
    }
}
