/*
 * Parses an exhibitor detail with Gson, then fills in its brochure file name and cache path the
 * same way the brochure service does. The exhibitorDetail field is null until fectData runs.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.ExhibitorDetail;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class ExhibitorDetailSV extends Webservice {
    public ExhibitorDetail exhibitorDetail;
    public ExhibitorDetailSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        exhibitorDetail = gson.fromJson(new String(data), ExhibitorDetail.class);

        // The text after the last slash of the brochure URL becomes the name, so "files/map.pdf"
        // gives "map.pdf".
        exhibitorDetail.getExhibitors().setBrocureName(exhibitorDetail.getExhibitors().getBrochure().substring(exhibitorDetail.getExhibitors().getBrochure().lastIndexOf('/') + 1));

        String cachePath = context.getCacheDir().getPath();
        exhibitorDetail.getExhibitors().setBrocurePath(cachePath + "/" + exhibitorDetail.getExhibitors().getBrocureName());
    }
}
