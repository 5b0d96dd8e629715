/*
 * Shows a brochure PDF passed in the intent. If a file already exists at the brochure's local
 * path, it is rendered in pdfview with a page counter. Otherwise the remote URL is opened through
 * the Google Docs embedded viewer in a WebView. The Save menu offers sharing the link, downloading
 * to disk (only while no local copy exists) and saving to the cloud via the saveBrochure endpoint.
 * A finished download is moved to the brochure path and the screen switches to the local view.
 * brochuresBean and eventsBean, read from the intent in onCreate, are shared state for all later
 * menu actions.
 */
package com.dordefen.quickpass.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityPdfViewerBinding;
import com.dordefen.quickpass.model.Brochure;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.android.material.snackbar.Snackbar;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PdfViewerActivity extends BaseActivity implements
        OnDrawListener, OnLoadCompleteListener, OnPageChangeListener {

    ActivityPdfViewerBinding binding;
    Brochure.BrochuresBean brochuresBean;
    /**
     * Replaced in onCreate by the intent extra; sendToCloud reads its id.
     */
    Event.EventListsBean eventsBean = new Event.EventListsBean();
    /**
     * The https and http forms of the viewer prefix. Both count as inside the viewer in
     * shouldOverrideUrlLoading, while loading uses the http form.
     */
    String embedGoogleDocs = "https://docs.google.com/gview?embedded=true&url=";
    String embedGoogleDoc = "http://docs.google.com/gview?embedded=true&url=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer);
        setupToolbar();
        setFinishBackPress();
        // Both extras are keyed by string resources. brochuresBean is dereferenced right away, so
        // the brochure extra must be present.
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        brochuresBean = getIntent().getParcelableExtra(getString(R.string.key_brochure));
        setTitleToolbar(brochuresBean.getBrocureName());
        // A local copy wins over the network. An exception while opening it is only printed, and
        // no online fallback follows.
        if (isAlradyExitsPdf(brochuresBean.getBrocurePath())) {
            try {
                File file1 = new File(brochuresBean.getBrocurePath());
                showLocalPDF(file1, brochuresBean.getBrocureName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else showOnlinePDF(brochuresBean.getBrochure());

    }

    /**
     * True only for a non-null, non-empty path naming an existing file. Example: "" returns false
     * without touching the filesystem.
     */
    boolean isAlradyExitsPdf(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    private void showOnlinePDF(String url) {
        // Hides the local-PDF widgets and shows the WebView. JavaScript is enabled for the viewer
        // page.
        binding.pdfview.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is started on each page start and stopped and hidden on finish
                // or on a reported error.
                binding.progressBar.progressiveStart();
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.progressBar.progressiveStop();
                binding.progressBar.setVisibility(View.GONE);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.progressiveStop();
                binding.progressBar.setVisibility(View.GONE);
            }

            // Links outside the embedded viewer open in an external app
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A substring test: any URL containing either prefix stays in the WebView
                // (returning false lets it load). Every other URL goes to an ACTION_VIEW intent,
                // and true cancels the in-WebView load.
                if (!(url.contains(embedGoogleDoc) || url.contains(embedGoogleDocs))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else return false;

            }
        });

        // Uri.encode escapes the document URL so its own ? and & stay inside the url parameter.
        // Example: a.pdf?x=1&y=2 becomes a.pdf%3Fx%3D1%26y%3D2.
        binding.webView.loadUrl(embedGoogleDoc + Uri.encode(url));
    }

    private void showLocalPDF(File file, String fileName) {
        binding.pdfview.setVisibility(View.VISIBLE);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
        // Switching to local view after a download also halts any viewer page still loading in the
        // hidden WebView.
        binding.webView.stopLoading();
        binding.progressBar.setVisibility(View.GONE);
        // This activity is registered as draw, load and page-change listener, so onPageChanged
        // drives the title counter.
        binding.pdfview.fromFile(file)
                .defaultPage(1)
                .showMinimap(true)
                .enableSwipe(true)
                .onDraw(this)
                .onLoad(this)
                .onPageChange(this)
                .load();

        // The plain name stays until onPageChanged replaces it with name and page counter.
        binding.tvTitle.setText(fileName);

    }

    /**
     * Required by OnDrawListener; nothing is drawn over the pages.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    /**
     * Required by OnLoadCompleteListener; the page count is used only in onPageChanged.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Example: name Catalog on page 3 of 12 shows "Catalog 3/12".
        binding.tvTitle.setText(brochuresBean.getBrocureName() + " " + page + "/" + pageCount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 10000 is the value onOptionsItemSelected matches to open the save choices.
        menu.add(1, 10000, 1, getString(R.string.save));
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The list depends on whether a local copy exists: [share, cloud] with one, [share, disk,
        // cloud] without. Index 1 therefore means cloud or disk, so case 1 re-checks the file.
        // Case 2 exists only in the three-item list.
        if (item.getItemId() == 10000) {
            List<String> menuItems = new ArrayList<>();
            if (isAlradyExitsPdf(brochuresBean.getBrocurePath())) {
                menuItems.add(getString(R.string.send_to_social));
                menuItems.add(getString(R.string.save_to_cloud));
            } else {
                menuItems.add(getString(R.string.send_to_social));
                menuItems.add(getString(R.string.save_to_disk));
                menuItems.add(getString(R.string.save_to_cloud));
            }
            CharSequence[] cs = menuItems.toArray(new String[menuItems.size()]);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PdfViewerActivity.this)
                    .setTitle(R.string.are_you_want_to)
                    .setItems(cs, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    // Shares the brochure's remote URL as plain text, not the file
                                    // itself.
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, brochuresBean.getBrochure());
                                    startActivity(Intent.createChooser(sharingIntent, "Share to"));
                                    break;
                                case 1:
                                    if (isAlradyExitsPdf(brochuresBean.getBrocurePath())) {
                                        sendToCloud();
                                    } else
                                        loadPdf(brochuresBean.getBrochure(), brochuresBean.getBrocureName());
                                    break;
                                case 2:
                                    sendToCloud();
                                    break;
                            }

                        }
                    });
            alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alertDialog.create().show();
        }
        // Returns true for every item, marking it handled.
        return true;
    }

    /**
     * Starts by opening and connecting a URLConnection with identity encoding. Any exception there
     * is logged and shown in a Snackbar, and the AsyncHttpClient download below still runs. The
     * handler downloads into a file and then moves it to the brochure path.
     */
    public void loadPdf(String url, final String fileName) {
        try {
            Log.e(TAG, "URL:" + url);
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Snackbar.make(getWindow().getDecorView().getRootView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new FileAsyncHttpResponseHandler(this) {
            // A field of the handler, so onStart, onFailure and onSuccess all use the same dialog
            // instance.
            LoadingDialog loadingDialog = new LoadingDialog(PdfViewerActivity.this);

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.e(TAG, throwable.getLocalizedMessage());
                loadingDialog.dismiss();
                try {
                    Snackbar.make(getWindow().getDecorView().getRootView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                // The target is the same path that onCreate and the menu test, so after a
                // successful move the brochure opens locally and the menu drops save to disk.
                File destinationFile = new File(brochuresBean.getBrocurePath());
                if (destinationFile.exists())
                    try {
                        throw new IOException("File already exists!");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                // renameTo reports failure by returning false; only the log differs. The existence
                // check below decides what is shown.
                if (!file.renameTo(destinationFile))
                    Log.e(TAG, "Couldn't rename file!");
                else {
                    Log.e(TAG, "File renamed successfully!");
                    Log.e(TAG, "NewPath:" + destinationFile.getPath());
                }

                loadingDialog.dismiss();
                // Shows the file if anything exists at the destination; otherwise it reports
                // con_not_to_download_file.
                if (destinationFile.exists())
                    showLocalPDF(destinationFile, fileName);
                else
                    Snackbar.make(getWindow().getDecorView().getRootView(), R.string.con_not_to_download_file, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }
        });
    }

    /**
     * Posts event id, exhibitor id and the stored user's account id to saveBrochure. A success
     * message is shown in onComplete, and the loading dialog closes in onFinal.
     */
    void sendToCloud() {
        Webservice webservice = new Webservice(this);
        RequestParams params = new RequestParams();
        params.put("event_id", eventsBean.getId());
        params.put("exhibitor_id", brochuresBean.getExhibitorID());
        // The account id comes from the UserBean singleton obtained with this context.
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        webservice.postRequest("https://api.example/quickpass/quickpass/saveBrochure", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                Help.showMessageOK(PdfViewerActivity.this, getString(R.string.save_to_cloud_success), getString(R.string.please_check_menu), null);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
}
