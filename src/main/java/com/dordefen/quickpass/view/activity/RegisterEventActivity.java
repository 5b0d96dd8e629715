/*
 * Shows the event's registration page in a WebView and closes once the page moves to a success
 * address. onCreate reads the event detail from the intent, sets up the WebView and loads the
 * registration URL taken from that detail. The inner client shows the progress bar when a page
 * starts and hides it on finish or error. It watches every navigation for "success" in the URL,
 * and then shows a confirmation dialog whose OK button returns RESULT_OK and finishes the
 * activity.
 */
package com.dordefen.quickpass.view.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityRegisterEventBinding;
import com.dordefen.quickpass.model.EventDetail;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.TWLog;

public class RegisterEventActivity extends BaseActivity {

    ActivityRegisterEventBinding binding;

    /**
     * Replaced in onCreate by the parcelable the caller puts under key_event_detail; the URL
     * loaded at the end of onCreate comes from it, so that extra is required.
     */
    EventDetail.EventDetailBean eventDetailBean = new EventDetail.EventDetailBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_event);
        setupToolbar();
        setFinishBackPress();
        eventDetailBean = getIntent().getParcelableExtra(getString(R.string.key_event_detail));
        // The client is set before loadUrl so that the first page's start and finish already drive
        // the progress bar.
        binding.webview.setWebViewClient(new CustomWebClent());
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.getSettings().setAppCacheEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setSavePassword(true);
        binding.webview.getSettings().setSaveFormData(true);
        // Hardware layer on KitKat (API 19) and later, software layer on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        binding.webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webview.loadUrl(eventDetailBean.getUrlRegister());
    }

    class CustomWebClent extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            TWLog.d("EVENT_PASS", "Url " + url);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Case-insensitive substring test: any URL containing "success" in any case, e.g. a
            // path ending in /Success, counts as a finished registration. Returning true keeps the
            // WebView from loading it and shows the dialog instead.
            if (url.toLowerCase().contains("success")) {
                Help.showMessageOK(RegisterEventActivity.this, getString(R.string.success), getString(R.string.register_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the only place that reports RESULT_OK to the caller, and it
                        // happens just before the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                return true;
            }
            // Other URLs fall through to the default handling, which lets the WebView load them
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Also hides the spinner on a failed load, so it does not stay visible.
            binding.progressBar.setVisibility(View.GONE);
        }
    }

}
