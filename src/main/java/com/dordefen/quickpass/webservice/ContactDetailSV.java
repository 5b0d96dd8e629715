/*
 * Decodes the response bytes with the platform default charset and maps the JSON onto a
 * ContactDetail through Gson, after the base class processes the same bytes.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.ContactDetail;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class ContactDetailSV extends Webservice {
    public ContactDetail contactDetail = new ContactDetail();
    public ContactDetailSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        contactDetail = gson.fromJson(new String(data), ContactDetail.class);
    }
}
