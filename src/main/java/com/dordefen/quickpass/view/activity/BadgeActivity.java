/*
 * Shows the signed-in user's badge for an event that arrives in the launching intent. loadBadge
 * posts the event id and account id to myBadge. On completion, updateUI loads the banner and
 * profile pictures, fills the text fields, and, when a serial exists, renders it as a square QR
 * code bitmap as wide as the screen. Tapping that QR image opens QrCodeDialog with the same
 * bitmap.
 */
package com.dordefen.quickpass.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityBadgeBinding;
import com.dordefen.quickpass.model.Badge;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.view.dialog.QrCodeDialog;
import com.dordefen.quickpass.webservice.BadgeSV;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BadgeActivity extends BaseActivity {
    ActivityBadgeBinding binding;
    /**
     * This initial instance is replaced in onCreate by the intent extra.
     */
    Event.EventListsBean eventsBean = new Event.EventListsBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_badge);
        setupToolbar();
        setFinishBackPress();
        eventsBean= getIntent().getParcelableExtra(getString(R.string.key_event));
        // eventsBean must be read from the intent before the title and loadBadge use it.
        setTitleToolbar(eventsBean.getName());
        loadBadge();
    }
    void loadBadge()
    {
        BadgeSV sv = new BadgeSV(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("event_id",eventsBean.getId());
        requestParams.put("account_id",User.UserBean.getInstance(this).getAccountID());
        LoadingDialog dialog = new LoadingDialog(this);
        sv.postRequest("https://api.example/quickpass/quickpass/myBadge",requestParams,new RequestHandleListener() {
            @Override
            public void onBegin() {
                dialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Passes the badge that sv holds after the request completes.
                updateUI(sv.badge.getBadge());
            }

            @Override
            public void onFinal() {
                dialog.dismiss();
            }
        });
    }
    void updateUI(Badge.BadgeBean badgeBean)
    {
        // The banner and the profile picture follow the same pattern. A null or empty URL skips
        // loading. From Lollipop up, Picasso loads the URL with a placeholder. On older devices
        // AsyncHttpClient downloads a file and decodes it into a bitmap, and a failed download is
        // only logged.
        if(badgeBean.getBanner()!=null&&!badgeBean.getBanner().isEmpty()){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(this).load(badgeBean.getBanner()).placeholder(R.drawable.thumbnail).into(binding.imgBanner);
            }else{
                AsyncHttpClient client = new AsyncHttpClient();

                client.get(badgeBean.getBanner(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS","onFailure "+throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS","onSuccess");
                        binding.imgBanner.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
            }
        }
        if(badgeBean.getImageProfile()!=null&&!badgeBean.getImageProfile().isEmpty()){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(this).load(badgeBean.getImageProfile()).placeholder(R.drawable.ic_thumbnail_profile).into(binding.imgProfile);
            }else{
                AsyncHttpClient client = new AsyncHttpClient();

                client.get(badgeBean.getImageProfile(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS","onFailure "+throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS","onSuccess");
                        binding.imgProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
            }
        }
        binding.txtName.setText(badgeBean.getFirstName()+" "+badgeBean.getLastName());
        binding.txtPosition.setText(badgeBean.getPosition());
        binding.txtCompanyName.setText(badgeBean.getCompanyName());
        binding.txtSerial.setText(badgeBean.getSerial());
        binding.txtCountry.setText(badgeBean.getCountryName());
        binding.txtBadgeType.setText(badgeBean.getBadgeType());
        // With no serial, the method returns after the text fields are filled, so the QR view gets
        // neither a bitmap nor a click listener.
        if(badgeBean.getSerial()==null||badgeBean.getSerial().isEmpty()) return;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width =displaymetrics.widthPixels;
            // The screen width is used for both sides, so the code is square. For example, a
            // screen 1080 px wide encodes a 1080×1080 BitMatrix.
            BitMatrix bitMatrix = writer.encode(badgeBean.getSerial(), BarcodeFormat.QR_CODE, width, width);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            // Fills the pixels row by row, with each row starting at y * w. For w = 1080, module
            // (3, 2) lands at index 2 * 1080 + 3 = 2163. Set modules become black and the rest
            // white.
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ?
                            Color.BLACK:Color.WHITE;
                }
            }
            // ARGB_8888 uses 4 bytes per pixel, so a 1080×1080 code takes 1080 * 1080 * 4 =
            // 4,665,600 bytes.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            binding.imgQrcode.setImageBitmap(bitmap);
            binding.imgQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCodeDialog dialog = new QrCodeDialog();
                    // The dialog is given the same bitmap object that is shown in imgQrcode; it
                    // does not regenerate the code.
                    dialog.bitmap=bitmap;
                    dialog.show(getSupportFragmentManager(),"qrCodeDialog");
                }
            });
        } catch (WriterException e) {
            // If encoding fails, only the stack trace is printed and the QR view is left as it
            // was.
            e.printStackTrace();
        }
    }
}
