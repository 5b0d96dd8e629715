/*
 * Lists the exhibitors the signed-in account has visited for one event and lets the user open or
 * remove them. onCreate reads the event from the intent, wires the adapter's click and remove
 * callbacks, and then fetches the list. A click opens the exhibitor detail with that exhibitor and
 * the event. A remove posts the removal and, on success, fetches the whole list again. Each
 * request shows its own loading dialog from onBegin to onFinal.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityVisitedBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.Webservice;
import com.dordefen.quickpass.view.adapter.VisitedAdapter;
import com.dordefen.quickpass.webservice.ExhibitorSV;
import com.loopj.android.http.RequestParams;

public class VisitedActivity extends BaseActivity {

    ActivityVisitedBinding binding;
    VisitedAdapter adapter;

    /**
     * Event from the caller under key_event; its id scopes both the list request and each removal.
     */
    Event.EventListsBean eventsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visited);
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(getString(R.string.visited_exhibitor));

        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));

        // The adapter must exist before loadexhibitor runs, because the response handler fills it.
        setUpListVisited();
        loadexhibitor();
    }

    void setUpListVisited() {
        adapter = new VisitedAdapter(this);
        binding.listVisited.setLayoutManager(new LinearLayoutManager(this));
        binding.listVisited.setAdapter(adapter);
        adapter.setOnClickListener(new ItemClickListener<Exhibitor.ExhibitorsBean>() {
            @Override
            public void onItemClickListener(View view, int position, Exhibitor.ExhibitorsBean model) {
                // Clicks that carry no model are ignored.
                if (model != null) {
                    Intent intent = new Intent(VisitedActivity.this, ExhibitorDetailActivity.class);
                    intent.putExtra(getString(R.string.key_exhibitor), model);
                    intent.putExtra(getString(R.string.key_event), eventsBean);
                    startActivity(intent);
                }
            }
        });
        adapter.setListener(new VisitedAdapter.OnRemoveItemListener() {
            @Override
            public void onRemove(String id) {
                // The removal happens on the server; the list is refreshed by reloading it rather
                // than by deleting the row locally.
                removeVisited(id);
            }
        });
    }


    /**
     * Posts the event and account ids and replaces the adapter's exhibitors with the list parsed
     * by ExhibitorSV.
     */
    void loadexhibitor() {
        ExhibitorSV exhibitorSV = new ExhibitorSV(this);
        RequestParams params = new RequestParams();
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        exhibitorSV.postRequest("https://quickpass-api.example/quickpass/quickpass/visitedExhibitor", params, new RequestHandleListener() {

            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                adapter.setExhibitors(exhibitorSV.exhibitor.getExhibitors());
                // Setting the same adapter again makes the RecyclerView rebind all rows from the
                // new data.
                binding.listVisited.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends the exhibitor, event and account ids; on success the list is fetched again and a short
     * toast confirms the removal.
     */
    void removeVisited(String id) {
        Webservice webservice = new Webservice(this);
        RequestParams params = new RequestParams();
        params.put("exhibitor_id", id);
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        webservice.postRequest("https://quickpass-api.example/quickpass/quickpass/removeVisitedEX", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // The reload starts its own request with its own loading dialog, separate from
                // this one.
                loadexhibitor();
                Toast.makeText(VisitedActivity.this, getString(R.string.remove_success), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

}
