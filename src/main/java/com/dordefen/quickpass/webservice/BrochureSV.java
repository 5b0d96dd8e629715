/*
 * Parses a brochure list, then sets on each entry a file name taken from its brochure URL and a
 * path under the app cache directory.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Brochure;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BrochureSV extends Webservice {
    public Brochure brochure = new Brochure();
    public BrochureSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        brochure = gson.fromJson(new String(data), Brochure.class);
        List<Brochure.BrochuresBean> brochureList = new ArrayList<>();
        for (Brochure.BrochuresBean brochuresBean : brochure.getBrochures()) {
            // The name is the text after the last slash: "docs/guide.pdf" gives "guide.pdf". With
            // no slash, lastIndexOf returns -1, so the whole string is kept.
            brochuresBean.setBrocureName(brochuresBean.getBrochure().substring(brochuresBean.getBrochure().lastIndexOf('/') + 1));

            brochuresBean.setBrocurePath(context.getCacheDir().getPath() + "/" + brochuresBean.getBrocureName());
            brochureList.add(brochuresBean);
        }
        brochure.getBrochures().clear();
        brochure.setBrochures(brochureList);
    }
}
