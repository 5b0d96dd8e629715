/*
 * Scans codes with the camera for an event and shows what each code resolves to. onCreate reads
 * the event from the intent and asks for camera permission. Only if permission is granted does it
 * add a ZXingScannerView, which onResume and onPause then start and stop. Each decoded text goes
 * from handleResult to sendScan, which posts it with the event and account ids. The parsed reply
 * then shows a contact popup, opens the exhibitor detail, or reports that nothing was found. The
 * dialogs' OK buttons resume the paused camera preview so the next code can be scanned.
 */
package com.dordefen.quickpass.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityScanBinding;
import com.dordefen.quickpass.databinding.LayPopupConfirmBinding;
import com.dordefen.quickpass.model.ContactScan;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.webservice.SendScanSV;
import com.google.zxing.Result;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    ActivityScanBinding binding;

    /**
     * Created only after camera permission is granted and stays null otherwise, which is why the
     * lifecycle methods check it.
     */
    ZXingScannerView scannerView;

    /**
     * Event passed by the caller under key_event; its name titles the toolbar and its id goes with
     * every scan.
     */
    Event.EventListsBean eventsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        setupToolbar();
        setFinishBackPress();
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        setTitleToolbar(eventsBean.getName());
        // The permission answer arrives through a subscription; when it is denied, no scanner view
        // is added and the content area stays empty.
        new RxPermissions(ScanActivity.this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        scannerView = new ZXingScannerView(this);
                        binding.contentScan.addView(scannerView);
                    }
                });
    }

    @Override
    public void handleResult(Result result) {
        TWLog.d("EVENT_PASS", "Result " + result.getText());
        // The scanner does not decode again until resumeCameraPreview is called, which each
        // dialog's OK button below does.
        sendScan(result.getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerView != null) {
            scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
            // The camera runs only while the activity is in the foreground: it starts here and
            // stops in onPause.
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to close it, and OK also resumes
     * scanning.
     */
    void showPopUp(ContactScan.ContactBean contactBean) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayPopupConfirmBinding bindingPopUp = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.lay_popup_confirm, null, false);
        dialog.addContentView(bindingPopUp.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is set to fill the screen after the content is added; wrap_content height sizes
        // the dialog to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        bindingPopUp.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scannerView.resumeCameraPreview(ScanActivity.this);
                dialog.dismiss();
            }
        });
        // The name is first and last name joined by a space, e.g. "A" and "B" give "A B".
        bindingPopUp.txtName.setText(contactBean.getFirstName() + " " + contactBean.getLastName());
        bindingPopUp.txtCompany.setText(contactBean.getCompanyName());
        bindingPopUp.txtPosition.setText(contactBean.getPosition());
        bindingPopUp.txtCountry.setText(contactBean.getCountryName());
        // A null or empty image URL skips loading, leaving whatever the layout already shows.
        if (contactBean.getImageProfile() != null && !contactBean.getImageProfile().isEmpty()) {
            // Lollipop and later load the image through Picasso with a placeholder. Older releases
            // download the file with AsyncHttpClient and decode it into a bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(ScanActivity.this)
                        .load(contactBean.getImageProfile())
                        .placeholder(R.drawable.ic_thumbnail_profile)
                        .into(bindingPopUp.imgProfile);
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(contactBean.getImageProfile(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        // A failed download is only logged, and the image view keeps its current
                        // content.
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        bindingPopUp.imgProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }

                });
            }
        }
    }

    void sendScan(String serial) {
        SendScanSV sendScanSV = new SendScanSV(this);
        sendScanSV.setShowErrorNone();
        RequestParams params = new RequestParams();
        // The scanned text is sent twice, under serialNo and serial, along with the event id and
        // the signed-in account id.
        params.put("serialNo", serial);
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        params.put("serial", serial);
        // Each request gets its own loading dialog, shown in onBegin and dismissed in onFinal.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        sendScanSV.postRequest("https://quickpass-api.example/quickpass/quickpass/sendScan", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // After the response, SendScanSV's parsed fields decide the outcome in this order.
                // A contact opens the popup; otherwise a catalog entry opens the exhibitor detail;
                // otherwise a not-found message is shown.
                if (sendScanSV.contactScan.getContact() != null) {
                    showPopUp(sendScanSV.contactScan.getContact());
                } else if (sendScanSV.catalog.catalog != null) {
                    Exhibitor.ExhibitorsBean exhibitorsBean = new Exhibitor.ExhibitorsBean();
                    // Only the exhibitor id is filled in, converted to text by string
                    // concatenation; the detail screen receives it together with the current
                    // event.
                    exhibitorsBean.setId(sendScanSV.catalog.catalog.getExhibitorID() + "");
                    Intent intent = new Intent(ScanActivity.this, ExhibitorDetailActivity.class);
                    intent.putExtra(ScanActivity.this.getString(R.string.key_exhibitor), exhibitorsBean);
                    intent.putExtra(ScanActivity.this.getString(R.string.key_event), eventsBean);
                    startActivity(intent);
                } else {
                    Help.showMessageOK(ScanActivity.this, getString(R.string.scan_not_found), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Resumes decoding once the user acknowledges the not-found message.
                            scannerView.resumeCameraPreview(ScanActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String message) {
                // A failure shows the message passed to the listener, and pressing OK resumes
                // scanning.
                super.onFail(message);
                Help.showMessageOK(ScanActivity.this, message, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scannerView.resumeCameraPreview(ScanActivity.this);

                    }
                });

            }
        });

    }

}
