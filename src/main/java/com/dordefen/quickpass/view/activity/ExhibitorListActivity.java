/*
 * Lists the exhibitors of the event passed under key_event. onCreate sets up the toolbar, reads
 * the event, builds the list and its adapter, then posts the event id to the exhibitor list
 * service and hands the reply's exhibitors to the adapter. Tapping a row opens
 * ExhibitorDetailActivity with that exhibitor and the same event.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityExhibitorListBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.adapter.ExhibitorAdapter;
import com.dordefen.quickpass.webservice.ExhibitorSV;
import com.loopj.android.http.RequestParams;

public class ExhibitorListActivity extends BaseActivity {
    ActivityExhibitorListBinding binding;
    ExhibitorAdapter adapter;
    Event.EventListsBean eventsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exhibitor_list);
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(getString(R.string.exhibitor));
        // The event must be read before loadExhibitor, which posts its id, and before any row
        // click forwards it.
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        setupExhibitorList();
        loadExhibitor();
    }

    void setupExhibitorList() {
        binding.listExhbitor.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached here already so rows can be clicked as soon as the reply fills
        // it.
        adapter = new ExhibitorAdapter(this);
        adapter.setOnClickListener(new ItemClickListener<Exhibitor.ExhibitorsBean>() {
            @Override
            public void onItemClickListener(View v, int position, Exhibitor.ExhibitorsBean exhibitorsBean) {
                // Rows without an exhibitor bean are ignored.
                if (exhibitorsBean != null) {
                    Intent intent = new Intent(ExhibitorListActivity.this,ExhibitorDetailActivity.class);
                    intent.putExtra(getString(R.string.key_exhibitor),exhibitorsBean);
                    // The event is forwarded along with the exhibitor because the detail screen
                    // posts both ids.
                    intent.putExtra(getString(R.string.key_event),eventsBean);
                    startActivity(intent);
                }
            }
        });
        binding.listExhbitor.setAdapter(adapter);
    }

    void loadExhibitor(){
        ExhibitorSV exhibitorSV = new ExhibitorSV(this);
        RequestParams params = new RequestParams();
        // The event id is the only request parameter, so the list covers just this event.
        params.put("event_id", eventsBean.getId());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        exhibitorSV.postRequest("http://api.example/quickpass/quickpass/listExhibitor", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // The exhibitors come from the service's exhibitor field, and setting the adapter
                // again makes the list rebind with them.
                adapter.setExhibitors(exhibitorSV.exhibitor.getExhibitors());
                binding.listExhbitor.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

}
