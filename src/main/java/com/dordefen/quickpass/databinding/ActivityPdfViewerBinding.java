/*
 * Gives typed access to the PDF viewer screen's views: a toolbar, a SmoothProgressBar, a title
 * text view, a WebView and a PDFView. The constructor stores each one in a final field after
 * passing the component, root and observed-field count to ViewDataBinding.
 */
package com.dordefen.quickpass.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.joanzapata.pdfview.PDFView;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final SmoothProgressBar progressBar;
    @NonNull public final TextView tvTitle;
    @NonNull public final WebView webView;
    @NonNull public final PDFView pdfview;

    protected ActivityPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, SmoothProgressBar progressBar, TextView tvTitle, WebView webView,
            PDFView pdfview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.pdfview = pdfview;
    }
}
