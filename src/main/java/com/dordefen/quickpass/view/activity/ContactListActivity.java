/*
 * Lists the contacts saved for one event and lets the user open or remove them. onCreate sets up
 * the adapter and its listeners, reads the event from the Intent, and then loads the list by
 * posting the event and account ids. Tapping a contact starts ContactDetailActivity with that
 * contact and this event. A remove request from the adapter posts the contact id, then reloads the
 * whole list and shows a toast. All three requests and the tap handler share the eventsBean field.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityContactListBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Contact;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.Webservice;
import com.dordefen.quickpass.view.adapter.ContactAdapter;
import com.dordefen.quickpass.webservice.ContactSV;
import com.loopj.android.http.RequestParams;

public class ContactListActivity extends BaseActivity {

    ActivityContactListBinding binding;
    ContactAdapter adapter;
    /**
     * Replaced in onCreate by the Intent extra. Listeners read the field only when they are
     * invoked, so they see that value.
     */
    Event.EventListsBean eventsBean = new Event.EventListsBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_list);
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(getString(R.string.contact_list));
        setUpList();

        // Read after setUpList. This order works because the listeners created there do not touch
        // eventsBean until a tap or a remove happens.
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));

        loadContact();
    }

    void setUpList()
    {
        adapter = new ContactAdapter(this);
        adapter.setOnClickListener(new ItemClickListener<Contact.ContactsBean>() {
            @Override
            public void onItemClickListener(View itemView, int position, Contact.ContactsBean item) {
                // A null item is ignored, so no detail screen opens.
                if (item != null) {
                    Intent intent = new Intent(ContactListActivity.this, ContactDetailActivity.class);
                    // Passes both the contact and the event, because ContactDetailActivity reads
                    // both and needs the event to build its request.
                    intent.putExtra(getString(R.string.key_contact), item);
                    intent.putExtra(getString(R.string.key_event), eventsBean);
                    startActivity(intent);
                }
            }
        });
        binding.listContact.setLayoutManager(new LinearLayoutManager(this));
        binding.listContact.setAdapter(adapter);
        // The adapter reports only the contact id. The activity itself performs the server
        // removal.
        adapter.setListener(new ContactAdapter.OnRemoveItemListener() {
            @Override
            public void onRemove(String contactID) {
                removeContact(contactID);
            }
        });
    }

    void loadContact()
    {
        final ContactSV contactSV = new ContactSV(this);

        RequestParams params = new RequestParams();
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        final LoadingDialog loadingDialog = new LoadingDialog(this);

        contactSV.postRequest("https://api.example/quickpass/quickpass/listContact", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Replaces the adapter's contents with the server list. Setting the adapter again
                // makes the RecyclerView rebind all rows.
                adapter.setContacts(contactSV.contact.getContacts());
                binding.listContact.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }


    void removeContact(String contactID)
    {
        // Uses the plain Webservice because the response body is not parsed, only completion
        // matters.
        final Webservice webservice = new Webservice(this);

        RequestParams params = new RequestParams();
        params.put("contact_id", contactID);
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        // Sends the event id as well as the contact and account ids, so the removal is scoped to
        // this event.
        params.put("event_id", eventsBean.getId());
        final LoadingDialog loadingDialog = new LoadingDialog(this);

        webservice.postRequest("https://api.example/quickpass/quickpass/removeContact", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Reloads from the server instead of removing the row locally, so the list
                // reflects what the server kept.
                loadContact();
                Toast.makeText(ContactListActivity.this, getString(R.string.remove_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
}
