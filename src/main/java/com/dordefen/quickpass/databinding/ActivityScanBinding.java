/*
 * Holds the scan screen's toolbar and its FrameLayout content container in final fields. The
 * constructor sets them after ViewDataBinding receives the component, root and observed-field
 * count.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final FrameLayout contentScan;

    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, FrameLayout contentScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.contentScan = contentScan;
    }
}
