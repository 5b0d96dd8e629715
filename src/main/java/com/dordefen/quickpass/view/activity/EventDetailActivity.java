/*
 * Shows the details of one event. The event arrives from the caller under the key_event extra, and
 * its id is posted together with the current account id to the event detail service.
 * loadeventDetail drives the fetch and hands the parsed detail to updateUi, which stores it in
 * eventDetailBean and fills the banner, dates, location, description and a list of dynamic
 * activity links. The register and website handlers read that stored detail, while the agenda,
 * brochure, scanned, badge and scan handlers forward the event bean to other screens. Results from
 * the login and register screens come back through RxActivityResult, and a RESULT_OK result
 * triggers a fresh load so the panels match the new state.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityEventDetailBinding;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.EventDetail;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.view.dialog.ScanedListDialog;
import com.dordefen.quickpass.webservice.EventDetailSV;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import rx_activity_result2.RxActivityResult;

public class EventDetailActivity extends BaseActivity {

    /**
     * Holds the event passed in by the caller; onCreate replaces this default instance with the
     * key_event extra, and every navigation handler forwards it.
     */
    Event.EventListsBean eventsBean= new Event.EventListsBean();
    /**
     * Starts as an empty instance so onClickRegister and onClickWebsite have a non-null detail to
     * read before the first reply arrives; updateUi replaces it with each reply.
     */
    EventDetail.EventDetailBean eventDetailBean = new EventDetail.EventDetailBean();

    ActivityEventDetailBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before updateUi writes into binding views when the reply comes
        // back.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        // The caller must supply the event under key_event, because the next steps read its name
        // and its id straight away.
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(eventsBean.getName());
        loadeventDetail();
    }

    public void onClickAgenda(View view) {
        Intent intent = new Intent(this,AgendaActivity.class);
        intent.putExtra(getString(R.string.key_event),eventsBean);
        startActivity(intent);
    }

    public void onClickBrochure(View view) {
        Intent intent = new Intent(this,ExhibitorListActivity.class);
        intent.putExtra(getString(R.string.key_event),eventsBean);
        startActivity(intent);
    }

    /**
     * Opens a chooser dialog. Position 0 leads to contacts, 1 to e-brochures and 2 to visited; any
     * other position starts nothing.
     */
    public void onClickScaned(View view){
        ScanedListDialog scanedListDialog = new ScanedListDialog();
        scanedListDialog.setItemClickListener(new ScanedListDialog.ItemClickListener() {
            @Override
            public void onSelected(int position) {
                if (position == 0) {
                    Intent intent = new Intent(EventDetailActivity.this,ContactListActivity.class);
                    intent.putExtra(getString(R.string.key_event),eventsBean);
                    startActivity(intent);
                }else if(position == 1){
                    Intent intent = new Intent(EventDetailActivity.this,EBrochureListActivity.class);
                    intent.putExtra(getString(R.string.key_event),eventsBean);
                    startActivity(intent);
                }else if(position == 2){
                    Intent intent = new Intent(EventDetailActivity.this,VisitedActivity.class);
                    intent.putExtra(getString(R.string.key_event),eventsBean);
                    startActivity(intent);
                }
            }
        });
        scanedListDialog.show(getSupportFragmentManager(),"scanedDialog");
    }

    public void onClickBadge(View view) {
        Intent intent = new Intent(this,BadgeActivity.class);
        intent.putExtra(getString(R.string.key_event),eventsBean);
        startActivity(intent);
    }

    public void onClickScan(View view) {
        Intent intent = new Intent(this,ScanActivity.class);
        intent.putExtra(getString(R.string.key_event),eventsBean);
        startActivity(intent);
    }

    public void onClickRegister(View view) {
        // The login screen opens when the event detail says the user is already registered or no
        // user is logged in. Only a logged-in user who is not registered reaches
        // RegisterEventActivity.
        if (eventDetailBean.isIsRegister() || !User.UserBean.getInstance(this).isLogin()) {
            Intent intent = new Intent(this,LoginActivity.class);
            RxActivityResult.on(this)
                    .startIntent(intent)
                    .subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            loadeventDetail();
                        }
                    });
            // Without this return, the register screen would start on top of the login screen.
            return;
        }
        Intent intent = new Intent(this,RegisterEventActivity.class);
        // Passes the loaded detail rather than the event list bean, so the register screen sees
        // only what the last reply (or the empty default) holds.
        intent.putExtra(getString(R.string.key_event_detail),eventDetailBean);
        RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(result -> {
                    if (result.resultCode() == RESULT_OK) {
                        loadeventDetail();
                    }
                });
    }

    void renderActivity(EventDetail.DynamicActivityBean activityBean) {
        // The row is inflated without a parent and then added by hand, so each call appends one
        // more row to layActivity.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_layout,null,false);
        binding.layActivity.addView(view);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        TextView txtName = view.findViewById(R.id.txtName);
        Picasso.with(this).load(activityBean.getIcon()).placeholder(R.drawable.thumbnail_square).into(imgIcon);
        txtName.setText(activityBean.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed when the row is clicked, and ACTION_VIEW lets the system pick
                // which app handles it.
                Intent launchLink = new Intent(Intent.ACTION_VIEW, Uri.parse(activityBean.getLink()));
                startActivity(launchLink);
            }
        });
    }

    /**
     * Each call builds a new service and loading dialog, posts account_id and event_id, and shows
     * the dialog in onBegin. On completion the parsed detail goes to updateUi, and onFinal closes
     * the dialog. It runs from onCreate and again after a RESULT_OK from login or registration.
     */
    void loadeventDetail(){
        EventDetailSV eventDetailSV = new EventDetailSV(this);
        RequestParams params = new RequestParams();
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        params.put("event_id",eventsBean.getId());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        eventDetailSV.postRequest("https://api.example/quickpass/quickpass/detialEvent", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // The detail is read from the service's eventDetail field rather than decoded here
                // from the raw response bytes.
                updateUi(eventDetailSV.eventDetail.getEvent_detail());
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Stores the reply first, so the click handlers use it, then refreshes every view from it. It
     * can run several times on the same screen.
     */
    void updateUi(EventDetail.EventDetailBean data) {
        this.eventDetailBean = data;
        // A null or empty banner leaves imgBanner showing whatever it already had.
        if (data.getBanner() != null && !data.getBanner().isEmpty()) {
            // From API 21 onward, Picasso loads the banner with a placeholder. Older versions
            // download it to a file and decode it by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(this).load(data.getBanner()).placeholder(R.drawable.thumbnail).into(binding.imgBanner);
            }else {
                // older devices: download the banner to a file and decode it
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(data.getBanner(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        // A failed download is only logged, and the banner stays as it was.
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        binding.imgBanner.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
            }
        }
        binding.txtEventName.setText(data.getName());
        // The same start and end timestamps are parsed with the server_format pattern twice, once
        // as dd MMM and once as HH:mm. For example, a start on 5 March at 09:00 and an end on 7
        // March at 17:00 show as 05 Mar - 07 Mar and 09:00 - 17:00.
        String dateStart = Help.convertDateFromFormatToFormat(this,data.getDateStart(),getString(R.string.server_format),"dd MMM");
        String dateEnd = Help.convertDateFromFormatToFormat(this,data.getDateEnd(),getString(R.string.server_format),"dd MMM");
        binding.txtDate.setText(dateStart + " - " + dateEnd);
        String timeStart = Help.convertDateFromFormatToFormat(this,data.getDateStart(),getString(R.string.server_format),"HH:mm");
        String timeEnd = Help.convertDateFromFormatToFormat(this,data.getDateEnd(),getString(R.string.server_format),"HH:mm");
        binding.txtTime.setText(timeStart + " - " + timeEnd);
        binding.txtLocation.setText(data.getLocation());
        // The description is treated as HTML, so its tags become styled text instead of showing
        // literally.
        binding.txtDescription.setText(Html.fromHtml(data.getDescription()));

        // The scan panel replaces the register panel only when a user is logged in and the reply
        // marks them registered; in every other case the register panel shows.
        if (User.UserBean.getInstance(this).isLogin() && data.isIsRegister()) {
            binding.layRegister.setVisibility(View.GONE);
            binding.layScan.setVisibility(View.VISIBLE);
        }else {
            binding.layRegister.setVisibility(View.VISIBLE);
            binding.layScan.setVisibility(View.GONE);
        }

        // The website button is hidden when the detail has no website, so onClickWebsite is only
        // reachable with a non-empty URL.
        if (eventDetailBean.getWebsite() == null || eventDetailBean.getWebsite().isEmpty()) {
            binding.btnWebsite.setVisibility(View.GONE);
        }

        // Clearing first keeps a reload from stacking a second copy of every activity row.
        binding.layActivity.removeAllViews();
        for (EventDetail.DynamicActivityBean activityBean : eventDetailBean.getDynamic_activity()) {
            renderActivity(activityBean);
        }

    }

    /**
     * Opens the event website in a Custom Tab with the primary color on the toolbar, no page
     * title, a black secondary toolbar and the default share item.
     */
    public void onClickWebsite(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // modify toolbar color
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setShowTitle(false);
        // modify secondary toolbar color
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.color_black));
        // modify additional setting
        builder.addDefaultShareMenuItem();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(eventDetailBean.getWebsite()));
    }
}
