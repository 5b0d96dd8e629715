/*
 * Abstract holder giving direct access to a password-change layout's toolbar and three password
 * inputs, filled once by a subclass.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final EditText edtCurrentPassword;
    @NonNull public final EditText edtNewPassword;
    @NonNull public final EditText edtConfirmPassword;

    /**
     * The base class records the component and root first; the four views are then stored and
     * never reassigned.
     */
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Toolbar toolbar, EditText edtCurrentPassword,
            EditText edtNewPassword, EditText edtConfirmPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.edtCurrentPassword = edtCurrentPassword;
        this.edtNewPassword = edtNewPassword;
        this.edtConfirmPassword = edtConfirmPassword;
    }
}
