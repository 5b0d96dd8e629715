/*
 * Abstract holder for an account layout that exposes its toolbar, a profile image and seven text
 * inputs as public final fields, so callers reach each view directly instead of looking it up by
 * id. A subclass locates the views once and passes them to the constructor, and the references
 * never change afterward.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView imgProfile;
    @NonNull public final EditText edtTitle;
    @NonNull public final EditText edtFirstName;
    @NonNull public final EditText edtSurname;
    @NonNull public final EditText edtCountry;
    @NonNull public final EditText edtEmail;
    @NonNull public final EditText edtCompanyName;
    @NonNull public final EditText edtPosition;

    /**
     * Takes the views already located by the subclass, in the same order as the fields, and
     * forwards the component, root and observed-field count to the base class before storing them.
     */
    protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, ImageView imgProfile, EditText edtTitle, EditText edtFirstName,
            EditText edtSurname, EditText edtCountry, EditText edtEmail, EditText edtCompanyName,
            EditText edtPosition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.imgProfile = imgProfile;
        this.edtTitle = edtTitle;
        this.edtFirstName = edtFirstName;
        this.edtSurname = edtSurname;
        this.edtCountry = edtCountry;
        this.edtEmail = edtEmail;
        this.edtCompanyName = edtCompanyName;
        this.edtPosition = edtPosition;
    }
}
