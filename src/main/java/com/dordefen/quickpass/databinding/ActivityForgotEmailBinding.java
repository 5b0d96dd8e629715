/*
 * Exposes the single email EditText of the forgot-email screen as a final field. A subclass passes
 * it in together with the component, root and observed-field count.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgotEmailBinding extends ViewDataBinding {
    @NonNull public final EditText edtEmail;

    protected ActivityForgotEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtEmail = edtEmail;
    }
}
