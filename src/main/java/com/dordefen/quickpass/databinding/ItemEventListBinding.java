/*
 * Exposes the two views of an event list row, the FrameLayout layContent and the ImageView
 * imageBanner, as final fields. The subclass fills them once in the constructor, after
 * ViewDataBinding stores the root and local field count.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEventListBinding extends ViewDataBinding {
    @NonNull public final FrameLayout layContent;
    @NonNull public final ImageView imageBanner;

    protected ItemEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout layContent, ImageView imageBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layContent = layContent;
        this.imageBanner = imageBanner;
    }
}
