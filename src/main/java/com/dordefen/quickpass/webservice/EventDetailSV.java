/*
 * Maps the response JSON onto an EventDetail through Gson after the base class handling. Until
 * fectData runs, eventDetail holds an empty EventDetail.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.EventDetail;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class EventDetailSV extends Webservice {
    public EventDetail eventDetail = new EventDetail();
    public EventDetailSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        eventDetail = gson.fromJson(new String(data), EventDetail.class);
    }
}
