/*
 * Lists the agenda of an event that arrives in the launching intent under key_event. onCreate
 * first builds the RecyclerView with its adapter. loadAgenda then posts the event id, and when the
 * request completes it hands the returned agenda list to that adapter.
 */
package com.dordefen.quickpass.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityAgendaBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Agenda;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.adapter.AgendaAdapter;
import com.dordefen.quickpass.webservice.AgendaSV;
import com.loopj.android.http.RequestParams;

public class AgendaActivity extends BaseActivity {
    ActivityAgendaBinding binding;
    AgendaAdapter adapter;
    /**
     * Read from the intent in onCreate before loadAgenda uses its id. If the extra is missing,
     * this field is null.
     */
    Event.EventListsBean eventsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_agenda);
        setupToolbar();
        setFinishBackPress();
        eventsBean= getIntent().getParcelableExtra(getString(R.string.key_event));
        setTitleToolbar(getString(R.string.agenda));
        // The adapter must exist before loadAgenda's callback calls setAgendas, so the list is set
        // up first.
        setUpAgendaList();
        loadAgenda();
    }
    void setUpAgendaList()
    {
        adapter = new AgendaAdapter(this);
        binding.listAgenda.setLayoutManager(new LinearLayoutManager(this));
        binding.listAgenda.setAdapter(adapter);
        adapter.setOnClickListener(new ItemClickListener<Agenda.AgendaBean>() {
            @Override
            public void onItemClickListener(View view, int position, Agenda.AgendaBean agendaBean) {

            }
        });
    }
    void loadAgenda()
    {
        AgendaSV sv = new AgendaSV(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("event_id",eventsBean.getId());
        LoadingDialog dialog = new LoadingDialog(this);
        sv.postRequest("http://api.example/quickpass/quickpass/EknAUALCM",requestParams,new RequestHandleListener() {
            @Override
            public void onBegin() {
                dialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // sv.agenda is read from the service object after completion. Setting the adapter
                // again rebinds the list to the new data.
                adapter.setAgendas(sv.agenda.getAgenda());
                binding.listAgenda.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                // The dialog is dismissed in onFinal, separately from the onComplete handler.
                dialog.dismiss();
            }
        });
    }
}
