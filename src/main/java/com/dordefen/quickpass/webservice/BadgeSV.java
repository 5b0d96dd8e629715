/*
 * Turns a response body into a Badge through Gson once the base class has seen the bytes. Callers
 * read the public badge field, which starts as an empty Badge.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Badge;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class BadgeSV extends Webservice {
    public Badge badge = new Badge();
    public BadgeSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        badge = gson.fromJson(new String(data), Badge.class);
    }
}
