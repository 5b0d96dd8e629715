/*
 * Shows one exhibitor of an event. The event and exhibitor beans come from intent extras, both ids
 * are posted to the exhibitor detail service, and updateUI fills the logo, booth, about text and
 * contact fields from the reply. The reply is kept in exhibitorsBeanDetail. onClickViewBrochure
 * combines it with the list-level exhibitor bean to open PdfViewerActivity, and it does nothing
 * until a reply has arrived.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityExhibitorDetailBinding;
import com.dordefen.quickpass.model.Brochure;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.model.ExhibitorDetail;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.webservice.ExhibitorDetailSV;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class ExhibitorDetailActivity extends BaseActivity {
    ActivityExhibitorDetailBinding binding;
    /**
     * Only forwarded: its id goes into the request, and the bean itself goes to the PDF viewer.
     */
    Event.EventListsBean eventsBean;
    /**
     * Stays null until the first reply, which is what onClickViewBrochure checks for.
     */
    ExhibitorDetail.ExhibitorsBean exhibitorsBeanDetail;
    Exhibitor.ExhibitorsBean exhibitorsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exhibitor_detail);
        // Both the key_event and key_exhibitor extras are required, because the title and the
        // request read them right away.
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        exhibitorsBean = getIntent().getParcelableExtra(getString(R.string.key_exhibitor));
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(exhibitorsBean.getName());
        loadExhibitorDetail();
    }

    /**
     * Posts event_id and exhibitor_id and shows a loading dialog from onBegin to onFinal. On
     * completion, the exhibitors object read from the service goes to updateUI.
     */
    void loadExhibitorDetail() {
        ExhibitorDetailSV exhibitorDetailSV = new ExhibitorDetailSV(this);
        RequestParams params = new RequestParams();
        params.put("event_id", eventsBean.getId());
        params.put("exhibitor_id", exhibitorsBean.getId());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        exhibitorDetailSV.postRequest("http://api.example/quickpass/quickpass/detialExhbitor", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                updateUI(exhibitorDetailSV.exhibitorDetail.getExhibitors());
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    void updateUI(ExhibitorDetail.ExhibitorsBean data) {
        // The reply is stored before any view work, so the brochure button can use it as soon as
        // the layout updates.
        exhibitorsBeanDetail = data;
        if (data.getLogo() != null && !data.getLogo().isEmpty()) {
            // From API 21 onward, Picasso loads the logo. Older versions download it to a file and
            // decode it, and a failed download is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(this).load(data.getLogo()).placeholder(R.drawable.thumbnail).into(binding.imgLogo);
            }else {
                // older devices: download the logo to a file and decode it
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(data.getLogo(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        binding.imgLogo.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
            }
        }
        // The booth_no string is followed directly by the booth number, with no separator added
        // here.
        binding.txtBoothNumber.setText(this.getString(R.string.booth_no)+data.getBoothNumber());
        binding.txtAbout.setText(data.getAbout());
        binding.txtCompanyAddress.setText(data.getAddress());
        binding.txtTel.setText(data.getTel());
        binding.txtMobileNumber.setText(data.getMobile());
        binding.txtFax.setText(data.getFax());
        binding.txtEmail.setText(data.getEmail());
        binding.txtWebsite.setText(data.getWebsite());

        // A brochure value shorter than three characters disables the button and turns it gray.
        // Length 2 disables it, while length 3 or more leaves it as the layout set it.
        if (data.getBrochure().length() < 3) {
            binding.btnViewBrochure.setEnabled(false);
            binding.btnViewBrochure.setBackgroundColor(Color.GRAY);
        }

    }

    public void onClickViewBrochure(View view) {
        // Clicks before the detail has loaded are ignored.
        if (exhibitorsBeanDetail == null) return;
        Intent intent = new Intent(this,PdfViewerActivity.class);
        Brochure.BrochuresBean brochuresBean = new Brochure.BrochuresBean();
        brochuresBean.setBrochure(exhibitorsBeanDetail.getBrochure());
        // The exhibitor id is kept as a string but parsed to an int here, so a non-numeric id
        // throws NumberFormatException.
        brochuresBean.setExhibitorID(Integer.parseInt(exhibitorsBean.getId()));
        brochuresBean.setBrocureName(exhibitorsBeanDetail.getBrocureName());
        brochuresBean.setBrocurePath(exhibitorsBeanDetail.getBrocurePath());
        intent.putExtra(getString(R.string.key_brochure),brochuresBean);
        intent.putExtra(getString(R.string.key_event),eventsBean);
        startActivity(intent);
    }

}
