/*
 * Lists saved contacts from Contact.ContactsBean, each row showing a profile picture, a full name
 * and a date with time. Pictures load with Picasso from Lollipop on and through an AsyncHttpClient
 * download to a file below it, with a placeholder when there is no URL. The remove button asks for
 * confirmation and then passes the contact id to the OnRemoveItemListener set by setListener;
 * nothing is deleted locally. Binding, counting and getObjectItem all read the list set by
 * setContacts.
 */
package com.dordefen.quickpass.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemContactBinding;
import com.dordefen.quickpass.model.Contact;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.utilities.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseRecyclerViewAdapter<Contact.ContactsBean> {
    private List<Contact.ContactsBean> contacts = new ArrayList<>();
    /**
     * Receives the contact id on confirmed removal; it must be set before the dialog's yes button
     * is used.
     */
    private OnRemoveItemListener listener;

    public ContactAdapter(Context context) {
        super(context);
    }

    public void setContacts(List<Contact.ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public void setListener(OnRemoveItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_contact, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listeners created below can read the bean.
        final Contact.ContactsBean contactsBean = contacts.get(position);
        ItemContactBinding binding = (ItemContactBinding) holder.binding;
        if (contactsBean.getImageProfile() != null && !contactsBean.getImageProfile().isEmpty()) {
            // From Lollipop on Picasso loads the photo; older devices download and decode it, and
            // a late result is set only while the row still shows this contact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(context)
                        .load(contactsBean.getImageProfile())
                        .placeholder(R.drawable.ic_thumbnail_profile)
                        .into(binding.imgProfile);
            } else {
                // On older devices each bind starts a new client and download; the handler's file
                // is deleted after either callback, whether or not the picture was set.
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(contactsBean.getImageProfile(), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                        file.delete();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        if (holder.getAdapterPosition() == position)
                            binding.imgProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        file.delete();
                    }
                });
            }
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_thumbnail_profile).into(binding.imgProfile);
        }
        // A missing name is left out, so a contact with no last name shows "Anna ".
        binding.txtName.setText((contactsBean.getFirstName() == null ? "" : contactsBean.getFirstName()) + " "
                + (contactsBean.getLastName() == null ? "" : contactsBean.getLastName()));
        // The stored date is shown with the day, short month, year and time to the second, parsed
        // with the server format pattern from resources.
        binding.txtDate.setText(Help.convertDateFromFormatToFormat(context, contactsBean.getDate(), context.getString(R.string.server_format), "dd MMM yyyy HH:mm:ss"));
        // The root view is passed to setItemClick here, and binding.item is passed again after the
        // remove button is wired.
        setItemClick(binding.getRoot());
        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The prompt names only the first name and is built in code rather than taken from
                // a string resource.
                builder.setMessage("Are you want to remove " + contactsBean.getFirstName());
                builder.setNegativeButton(context.getString(R.string.no), null);
                builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the id is passed on; this adapter does not change its list, so the
                        // row stays until the list is updated elsewhere.
                        listener.onRemove(contactsBean.getId());
                    }
                });
                builder.create();
                builder.show();
            }
        });
        setItemClick(binding.item);
    }

    @Override
    public int getCustomItemCount() {
        return contacts.size();
    }

    @Override
    public Contact.ContactsBean getObjectItem(int position) {
        // Null only when the list is empty; a position past the end of a non-empty list throws
        // from get.
        if (contacts.size() > 0) {
            return contacts.get(position);
        } else {
            return null;
        }
    }

    /**
     * Callback taking the id string of the contact the user confirmed for removal.
     */
    public interface OnRemoveItemListener {
        void onRemove(String id);
    }
}
