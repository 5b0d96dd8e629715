/*
 * Holds final references to a confirmation popup's views: the profile image, the name, position,
 * company and country texts, and an OK button. The subclass supplies each view to the constructor,
 * which gives the root and local field count to ViewDataBinding before storing them. The fields
 * are public, so code outside the binding can reach the views directly.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayPopupConfirmBinding extends ViewDataBinding {
    @NonNull public final ImageView imgProfile;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtPosition;
    @NonNull public final TextView txtCompany;
    @NonNull public final TextView txtCountry;
    @NonNull public final Button btnOk;

    protected LayPopupConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgProfile, TextView txtName, TextView txtPosition, TextView txtCompany,
            TextView txtCountry, Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgProfile = imgProfile;
        this.txtName = txtName;
        this.txtPosition = txtPosition;
        this.txtCompany = txtCompany;
        this.txtCountry = txtCountry;
        this.btnOk = btnOk;
    }
}
