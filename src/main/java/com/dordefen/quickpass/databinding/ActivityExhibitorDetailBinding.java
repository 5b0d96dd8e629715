/*
 * Gives typed access to the views of the exhibitor detail screen: a toolbar, a logo image, nine
 * text views for booth, description and contact details, and a brochure button. A subclass finds
 * the views and passes them to the constructor, which keeps each one in a final field.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExhibitorDetailBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView imgLogo;
    @NonNull public final TextView txtBoothNumber;
    @NonNull public final TextView txtAbout;
    @NonNull public final TextView txtCompanyAddress;
    @NonNull public final TextView txtTel;
    @NonNull public final TextView txtMobileNumber;
    @NonNull public final TextView txtFax;
    @NonNull public final TextView txtEmail;
    @NonNull public final TextView txtWebsite;
    @NonNull public final Button btnViewBrochure;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding before it
     * stores the views. Nine parameters share the TextView type, so a caller that swaps two of
     * them still compiles but fills the wrong fields.
     */
    protected ActivityExhibitorDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Toolbar toolbar, ImageView imgLogo, TextView txtBoothNumber,
            TextView txtAbout, TextView txtCompanyAddress, TextView txtTel,
            TextView txtMobileNumber, TextView txtFax, TextView txtEmail, TextView txtWebsite,
            Button btnViewBrochure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.imgLogo = imgLogo;
        this.txtBoothNumber = txtBoothNumber;
        this.txtAbout = txtAbout;
        this.txtCompanyAddress = txtCompanyAddress;
        this.txtTel = txtTel;
        this.txtMobileNumber = txtMobileNumber;
        this.txtFax = txtFax;
        this.txtEmail = txtEmail;
        this.txtWebsite = txtWebsite;
        this.btnViewBrochure = btnViewBrochure;
    }
}
