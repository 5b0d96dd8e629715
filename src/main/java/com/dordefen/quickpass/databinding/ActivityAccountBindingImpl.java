/*
 * Binds the account layout: nine views are found by id into a ten-slot array, cast to their widget
 * types and handed to the abstract parent, and the root is tagged with this binding. It declares
 * no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.dordefen.quickpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dordefen.quickpass.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Each put records a view's slot; slot 0 is kept for the root, so these run 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgProfile, 2);
        sViewsWithIds.put(R.id.edtTitle, 3);
        sViewsWithIds.put(R.id.edtFirstName, 4);
        sViewsWithIds.put(R.id.edtSurname, 5);
        sViewsWithIds.put(R.id.edtCountry, 6);
        sViewsWithIds.put(R.id.edtEmail, 7);
        sViewsWithIds.put(R.id.edtCompanyName, 8);
        sViewsWithIds.put(R.id.edtPosition, 9);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1, and any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root plus nine views; edtEmail, for example, is found at slot 7 and cast
        // to EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (ImageView) bindings[2],
                (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5],
                (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8],
                (EditText) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The flag is changed under the same lock that the other flag methods use, and then a rebind
     * is requested.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
