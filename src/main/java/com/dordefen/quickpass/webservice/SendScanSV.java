/*
 * Reads the same response twice with Gson: once as a ContactScan and once as a Catalog, which
 * picks up only the catalog object. When that object is present, it gets a file name and cache
 * path as in the brochure service. Both fields are null before fectData runs.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.ContactScan;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class SendScanSV extends Webservice{
    public ContactScan contactScan;
    public Catalog catalog;
    public SendScanSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        contactScan = gson.fromJson(new String(data), ContactScan.class);

        catalog = gson.fromJson(new String(data), Catalog.class);
        if (catalog.catalog != null) {
            catalog.catalog.setBrocureName(catalog.catalog.getBrochure().substring(catalog.catalog.getBrochure().lastIndexOf('/') + 1));

            String cachePath = context.getCacheDir().getPath();
            catalog.catalog.setBrocurePath(cachePath + "/" + catalog.catalog.getBrocureName());
        }
    }
}
