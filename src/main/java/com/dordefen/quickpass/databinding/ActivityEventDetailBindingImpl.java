/*
 * Binds the event detail layout: eleven views are located by id into a twelve-slot array, cast to
 * their widget types and passed to the parent, and the root is tagged with this binding. No
 * variables or observed fields are declared, so the rebind cycle only sets and clears a dirty
 * flag.
 */
package com.dordefen.quickpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dordefen.quickpass.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot; slot 0 is the root, so the eleven views use 1 through 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBanner, 2);
        sViewsWithIds.put(R.id.txtEventName, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.txtTime, 5);
        sViewsWithIds.put(R.id.txtLocation, 6);
        sViewsWithIds.put(R.id.layRegister, 7);
        sViewsWithIds.put(R.id.layScan, 8);
        sViewsWithIds.put(R.id.btnWebsite, 9);
        sViewsWithIds.put(R.id.layActivity, 10);
        sViewsWithIds.put(R.id.txtDescription, 11);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEventDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 equals the highest slot, 11, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8 and 10 are cast to LinearLayout and slot 9 to Button; a layout with other
        // widget types there would make construction throw ClassCastException.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8],
                (Button) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * Marks the bindings done, after which hasPendingBindings returns false.
     */
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
