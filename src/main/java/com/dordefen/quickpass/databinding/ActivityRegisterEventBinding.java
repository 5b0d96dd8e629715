/*
 * Gives typed access to the event registration screen's toolbar, ProgressBar and WebView. A
 * subclass passes the views to the constructor, which hands the component, root and observed-field
 * count to ViewDataBinding first and then stores each view in a final field.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterEventBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final WebView webview;

    protected ActivityRegisterEventBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Toolbar toolbar, ProgressBar progressBar, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webview = webview;
    }
}
