/*
 * Holds the email and password EditText views of the registration screen in final fields. The
 * constructor assigns them in that order once ViewDataBinding has the component, root and
 * observed-field count.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull public final EditText edtEmail;
    @NonNull public final EditText edtPassword;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtEmail, EditText edtPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
    }
}
