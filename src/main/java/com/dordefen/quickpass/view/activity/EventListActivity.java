/*
 * Serves as the event list screen. onCreate sets up the recycler and its click handler, posts an
 * empty request to the event list service, wires the account item, and then opens any url extra in
 * a Custom Tab. Tapping an event opens EventDetailActivity with that event under key_event. The
 * account item leads to the account screen when a user is logged in and to the login screen
 * otherwise.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityEventListBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.adapter.EventListAdapter;
import com.dordefen.quickpass.webservice.EventListSV;
import com.loopj.android.http.RequestParams;

import rx_activity_result2.RxActivityResult;

public class EventListActivity extends BaseActivity  {
    ActivityEventListBinding binding;
    EventListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_list);
        setUpListEvent();
        loadeventList();
        onClickAccount();
        openURL();
    }

    void openURL(){
        // The url extra is optional. When it is absent the log prints null and nothing opens, and
        // an empty string is skipped too.
        String url = getIntent().getStringExtra("url");
        Log.d("APP", ""+url);
        if(url!=null && !url.isEmpty()){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(241365);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        }
    }

    void setUpListEvent() {
        // The adapter is created before loadeventList runs, so the completion callback always has
        // an adapter to fill.
        adapter = new EventListAdapter(this);
        binding.listEvent.setLayoutManager(new LinearLayoutManager(this));
        binding.listEvent.setAdapter(adapter);
        adapter.setOnClickListener(new ItemClickListener<Event.EventListsBean>() {
            @Override
            public void onItemClickListener(View v, int position, Event.EventListsBean eventListsBean) {
                // Rows with no event bean are ignored instead of opening an empty detail screen.
                if (eventListsBean != null) {
                    Intent intent = new Intent(EventListActivity.this,EventDetailActivity.class);
                    intent.putExtra(EventListActivity.this.getString(R.string.key_event),eventListsBean);
                    startActivity(intent);
                }
            }
        });
    }

    void loadeventList() {
        EventListSV eventListSV = new EventListSV(this);

        LoadingDialog loadingDialog = new LoadingDialog(this);
        // The request carries no parameters, so the list does not depend on which account is
        // logged in.
        eventListSV.postRequest("http://api.example/quickpass/quickpass/listEvent", new RequestParams(), new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // The events are read from the service's event field, and setting the adapter
                // again makes the recycler rebind with them.
                adapter.setEvent(eventListSV.event);
                binding.listEvent.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Despite its name, this only attaches the click listener; onCreate calls it once.
     */
    public void onClickAccount() {
        binding.itemAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.UserBean.getInstance(EventListActivity.this).isLogin()) {
                    startActivity(new Intent(EventListActivity.this,AccountActivity.class));
                } else {
                    Intent intent = new Intent(EventListActivity.this,LoginActivity.class);
                    // The subscriber only reads the result code, so coming back from login leaves
                    // this screen as it was.
                    RxActivityResult.on(EventListActivity.this)
                            .startIntent(intent).subscribe(result -> result.resultCode());
                }
            }
        });

    }

}
