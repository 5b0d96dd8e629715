/*
 * Parses the event list response into an Event with Gson after the base class handling. The event
 * field holds an empty Event before any response arrives.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class EventListSV extends Webservice {
    public Event event = new Event();
    public EventListSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        event = gson.fromJson(new String(data), Event.class);
    }
}
