/*
 * Replaces the country field, which starts as an empty Country, with the Gson parse of the
 * response body once the base class has processed it.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Country;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class CountrySV extends Webservice {
    public Country country = new Country();
    public CountrySV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        country = gson.fromJson(new String(data), Country.class);
    }
}
