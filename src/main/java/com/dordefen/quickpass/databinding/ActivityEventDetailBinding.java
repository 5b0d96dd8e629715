/*
 * Abstract holder for an event detail layout that exposes a toolbar, a banner image, four text
 * views, three LinearLayouts, a button and a description text view as final fields. A subclass
 * finds these eleven views once and passes them in, and the references stay fixed.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView imgBanner;
    @NonNull public final TextView txtEventName;
    @NonNull public final TextView txtDate;
    @NonNull public final TextView txtTime;
    @NonNull public final TextView txtLocation;
    @NonNull public final LinearLayout layRegister;
    @NonNull public final LinearLayout layScan;
    @NonNull public final Button btnWebsite;
    @NonNull public final LinearLayout layActivity;
    @NonNull public final TextView txtDescription;

    /**
     * The eleven view parameters follow the subclass's slot order, from toolbar at slot 1 to
     * txtDescription at slot 11, and are stored after the base class records the root.
     */
    protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, ImageView imgBanner, TextView txtEventName, TextView txtDate,
            TextView txtTime, TextView txtLocation, LinearLayout layRegister, LinearLayout layScan,
            Button btnWebsite, LinearLayout layActivity, TextView txtDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.imgBanner = imgBanner;
        this.txtEventName = txtEventName;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
        this.txtLocation = txtLocation;
        this.layRegister = layRegister;
        this.layScan = layScan;
        this.btnWebsite = btnWebsite;
        this.layActivity = layActivity;
        this.txtDescription = txtDescription;
    }
}
