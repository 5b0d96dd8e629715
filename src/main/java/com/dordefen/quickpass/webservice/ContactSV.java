/*
 * After the base class handles the bytes, maps the JSON body onto a Contact with Gson. The contact
 * field starts as an empty Contact, so it is never null before a response.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Contact;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class ContactSV extends Webservice {
    public Contact contact = new Contact();
    public ContactSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        contact = gson.fromJson(new String(data), Contact.class);
    }
}
