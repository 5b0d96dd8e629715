/*
 * Abstract holder for a badge layout that exposes its toolbar, three images and six text views as
 * final fields. A subclass supplies the views once through the constructor, and callers then reach
 * them directly; no data variables are declared here.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBadgeBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView imgBanner;
    @NonNull public final ImageView imgProfile;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtPosition;
    @NonNull public final TextView txtCompanyName;
    @NonNull public final TextView txtCountry;
    @NonNull public final TextView txtBadgeType;
    @NonNull public final ImageView imgQrcode;
    @NonNull public final TextView txtSerial;

    /**
     * Parameters follow the same order as the fields, matching the slot order the subclass uses
     * when it casts its bindings array.
     */
    protected ActivityBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, ImageView imgBanner, ImageView imgProfile, TextView txtName,
            TextView txtPosition, TextView txtCompanyName, TextView txtCountry,
            TextView txtBadgeType, ImageView imgQrcode, TextView txtSerial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.imgBanner = imgBanner;
        this.imgProfile = imgProfile;
        this.txtName = txtName;
        this.txtPosition = txtPosition;
        this.txtCompanyName = txtCompanyName;
        this.txtCountry = txtCountry;
        this.txtBadgeType = txtBadgeType;
        this.imgQrcode = imgQrcode;
        this.txtSerial = txtSerial;
    }
}
