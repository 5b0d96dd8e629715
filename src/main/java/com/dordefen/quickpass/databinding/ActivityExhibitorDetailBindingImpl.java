/*
 * Builds the exhibitor detail binding from an inflated view tree. The public constructor calls
 * mapBindings once to collect the views into an array whose slots come from sViewsWithIds. The
 * private constructor casts each slot and passes it up. The layout has no variables or observed
 * fields, so a rebind only clears mDirtyFlags.
 */
package com.dordefen.quickpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dordefen.quickpass.R;

public class ActivityExhibitorDetailBindingImpl extends ActivityExhibitorDetailBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapBindings array holds the root, so the eleven views with ids take slots
        // 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgLogo, 2);
        sViewsWithIds.put(R.id.txtBoothNumber, 3);
        sViewsWithIds.put(R.id.txtAbout, 4);
        sViewsWithIds.put(R.id.txtCompanyAddress, 5);
        sViewsWithIds.put(R.id.txtTel, 6);
        sViewsWithIds.put(R.id.txtMobileNumber, 7);
        sViewsWithIds.put(R.id.txtFax, 8);
        sViewsWithIds.put(R.id.txtEmail, 9);
        sViewsWithIds.put(R.id.txtWebsite, 10);
        sViewsWithIds.put(R.id.btnViewBrochure, 11);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityExhibitorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is eleven mapped views plus the root, so it must equal the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityExhibitorDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (Button) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first rebind through requestRebind. hasPendingBindings reports true until
        // executeBindings zeroes the flags.
        invalidateAll();
    }
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { mDirtyFlags = 0; } }
}
