/*
 * Keeps the first-name, surname and email EditText views of the forgot-info screen in final
 * fields. The constructor takes them in that order after passing the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgotInfoBinding extends ViewDataBinding {
    @NonNull public final EditText edtFirstName;
    @NonNull public final EditText edtSurname;
    @NonNull public final EditText edtEmail;

    protected ActivityForgotInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtFirstName, EditText edtSurname, EditText edtEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtFirstName = edtFirstName;
        this.edtSurname = edtSurname;
        this.edtEmail = edtEmail;
    }
}
