/*
 * Maps the response body onto an Exhibitor through Gson after the base class has processed the
 * bytes. The exhibitor field starts as an empty Exhibitor, not null.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class ExhibitorSV extends Webservice {
    public Exhibitor exhibitor = new Exhibitor();

    public ExhibitorSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        exhibitor = gson.fromJson(new String(data), Exhibitor.class);
    }
}
