/*
 * Gives typed access to the views of one agenda list item: a profile image and text views for
 * date, time, title, name and room. The constructor stores each view in a final field after
 * passing the component, root and observed-field count to ViewDataBinding. The five TextView
 * parameters must arrive in this order.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAgendaBinding extends ViewDataBinding {
    @NonNull public final ImageView imgProfile;
    @NonNull public final TextView txtDate;
    @NonNull public final TextView txtTime;
    @NonNull public final TextView txtTitle;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtRoom;

    protected ItemAgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgProfile, TextView txtDate, TextView txtTime, TextView txtTitle,
            TextView txtName, TextView txtRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgProfile = imgProfile;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtName = txtName;
        this.txtRoom = txtRoom;
    }
}
