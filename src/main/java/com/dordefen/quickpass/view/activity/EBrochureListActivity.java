/*
 * Lists the e-brochures collected for an event. onCreate prepares the list and its listeners,
 * titles the toolbar, reads the event from the Intent and loads brochures by event and account id.
 * Tapping a brochure opens ExhibitorDetailActivity with a minimal exhibitor holding only that
 * brochure's exhibitor id, plus the event. Removing a brochure posts its id and the account id,
 * then reloads the list and shows a toast.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityEbrochureListBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Brochure;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.Webservice;
import com.dordefen.quickpass.view.adapter.BrocureAdapter;
import com.dordefen.quickpass.webservice.BrochureSV;
import com.loopj.android.http.RequestParams;

public class EBrochureListActivity extends BaseActivity {

    ActivityEbrochureListBinding binding;
    BrocureAdapter adapter;
    /**
     * Read from the Intent in onCreate. Used in the load request and passed on when a brochure is
     * tapped.
     */
    Event.EventListsBean eventsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ebrochure_list);
        // The list is set up before eventsBean is read. That works because its listeners read the
        // field only when they are triggered.
        setUpListBrocure();
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(getString(R.string.exhibitor_list));
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        loadBrocure();
    }

    void setUpListBrocure()
    {
        adapter = new BrocureAdapter(this);
        binding.listBrochure.setLayoutManager(new LinearLayoutManager(this));
        binding.listBrochure.setAdapter(adapter);
        adapter.setOnClickListener(new ItemClickListener<Brochure.BrochuresBean>() {
            @Override
            public void onItemClickListener(View itemView, int position, Brochure.BrochuresBean item) {
                if (item != null) {

                    // Only the id is set on this exhibitor. ExhibitorDetailActivity receives no
                    // other exhibitor fields from this screen.
                    Exhibitor.ExhibitorsBean exhibitorsBean = new Exhibitor.ExhibitorsBean();
                    // Appending "" turns the exhibitor id into its string form, for example 42
                    // becomes "42".
                    exhibitorsBean.setId(item.getExhibitorID() + "");

                    Intent intent = new Intent(EBrochureListActivity.this, ExhibitorDetailActivity.class);
                    intent.putExtra(getString(R.string.key_exhibitor), exhibitorsBean);
                    intent.putExtra(getString(R.string.key_event), eventsBean);
                    startActivity(intent);
                }
            }
        });
        adapter.setListener(new BrocureAdapter.OnRemoveItemListener() {
            @Override
            public void onRemove(String brochureID) {
               // Receives the brochure id from the adapter. The server call and the reload happen
               // in removeBrochure.
               removeBrochure(brochureID);
            }
        });
    }

    void loadBrocure()
    {
        final BrochureSV brochureSV = new BrochureSV(this);
        RequestParams params = new RequestParams();
        // Brochures are listed per event and per account, so both ids are sent.
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());

        final LoadingDialog loadingDialog = new LoadingDialog(this);

        brochureSV.postRequest("https://api.example/quickpass/quickpass/listBrochure", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Replaces the adapter's data with the parsed list. Setting the adapter again
                // rebinds the rows.
                adapter.setBrochures(brochureSV.brochure.getBrochures());
                binding.listBrochure.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends only the brochure and account ids. Unlike contact removal, no event id is included.
     */
    void removeBrochure(String brochureID)
    {
        Webservice webservice = new Webservice(this);
        RequestParams params = new RequestParams();
        params.put("brochure_id", brochureID);
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());

        final LoadingDialog loadingDialog = new LoadingDialog(this);

        webservice.postRequest("https://api.example/quickpass/quickpass/removeBrochure", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Reloads the full list from the server after removal instead of dropping the row
                // locally.
                loadBrocure();
                Toast.makeText(EBrochureListActivity.this, getString(R.string.remove_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
}
