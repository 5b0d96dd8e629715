/*
 * Shows one contact's details within an event. onCreate reads the contact and event from the
 * launching Intent and titles the toolbar with the event name. It then posts the event, account
 * and contact ids to the detail service and fills the bound views from the contact that comes
 * back. The call and email handlers read the contactsBean field. That field holds the Intent's
 * contact until the request completes and the server copy after that.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityContactDetailBinding;
import com.dordefen.quickpass.model.Contact;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.webservice.ContactDetailSV;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class ContactDetailActivity extends BaseActivity {

    ActivityContactDetailBinding binding;
    /**
     * This empty bean is replaced in onCreate by the Intent extra and again by the loaded detail,
     * so the click handlers use whichever copy is current.
     */
    Contact.ContactsBean contactsBean = new Contact.ContactsBean();
    /**
     * Set only from the Intent. Its name becomes the toolbar title and its id goes into the detail
     * request.
     */
    Event.EventListsBean eventsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_detail);
        // The keys come from string resources, so they match the keys ContactListActivity uses
        // when it puts these extras.
        contactsBean = getIntent().getParcelableExtra(getString(R.string.key_contact));
        eventsBean = getIntent().getParcelableExtra(getString(R.string.key_event));
        setupToolbar();
        setFinishBackPress();
        // Needs the event extra to be present, because its name is read here before any request
        // runs.
        setTitleToolbar(eventsBean.getName());
        loadContactDetail();
    }

    /**
     * Opens the dialer with the number filled in instead of placing the call. When the mobile
     * number is null or empty, only a short toast is shown. For example, mobile "0812345678"
     * becomes the Uri "tel:0812345678".
     */
    public void onClickCall(View view) {
        if(contactsBean.getMobile() != null && !contactsBean.getMobile().isEmpty())
        {
            // ACTION_DIAL leaves the user to press call, so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactsBean.getMobile()));
            startActivity(callIntent);
        }
        else
        {
            Toast.makeText(this, getString(R.string.contact_no_not_found), Toast.LENGTH_SHORT).show();
        }
    }


    public void onClickEmail(View view) {
        if(contactsBean.getEmail() != null && !contactsBean.getEmail().isEmpty())
        {
            // ACTION_SENDTO with a mailto Uri limits the handlers to apps that accept mail
            // addresses. fromParts places the address as the scheme-specific part.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", contactsBean.getEmail(), null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            // Wrapping the intent in a chooser asks the user to pick a mail app each time.
            startActivity(Intent.createChooser(intent, "Send email..."));
        }
        else
        {
            Toast.makeText(this, getString(R.string.email_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the event, account and contact ids. The loading dialog is shown in onBegin and
     * dismissed in onFinal.
     */
    void loadContactDetail()
    {
        final ContactDetailSV contactDetailSV = new ContactDetailSV(this);
        RequestParams params = new RequestParams();
        params.put("event_id", eventsBean.getId());
        params.put("account_id", User.UserBean.getInstance(this).getAccountID());
        params.put("contact_id", contactsBean.getId());

        final LoadingDialog loadingDialog = new LoadingDialog(this);

        contactDetailSV.postRequest("https://api.example/quickpass/quickpass/detailContact", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Stores the loaded contact back into the field so that later call and email taps
                // use the server's number and address. This relies on
                // contactDetailSV.contactDetail having been filled before onComplete runs.
                contactsBean = contactDetailSV.contactDetail.contact;
                updateUI(contactDetailSV.contactDetail.contact);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so this method reads only the contact
     * passed in.
     */
    void updateUI(Contact.ContactsBean contactsBean)
    {
        if(contactsBean.getImageProfile() != null && !contactsBean.getImageProfile().isEmpty()) {
            // From Lollipop on, Picasso loads the image and shows a thumbnail placeholder first.
            // Earlier versions download the file and decode it by hand.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(this).load(contactsBean.getImageProfile())
                        .placeholder(R.drawable.thumbnail)
                        .into(binding.imgProfile);
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                // The response is written to a file. On success that file is decoded into a bitmap
                // for the profile view. On failure the error is only logged and the view is left
                // as it was.
                client.get(contactsBean.getImageProfile(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        binding.imgProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }


                });
            }
        }
        // Joins the first and last name with one space, for example "Ann" and "Lee" become "Ann
        // Lee".
        binding.txtName.setText(contactsBean.getFirstName() + " " + contactsBean.getLastName());
        binding.txtCompanyName.setText(contactsBean.getCompanyName());
        binding.txtPosition.setText(contactsBean.getPosition());
        binding.txtCountry.setText(contactsBean.getCountry());
        binding.txtEmail.setText(contactsBean.getEmail());
        binding.txtContactNo.setText(contactsBean.getMobile());
        binding.txtDate.setText(contactsBean.getDate());
    }
}
