/*
 * Parses a response body into an Agenda with Gson after the base class has handled the raw bytes.
 * The agenda field holds an empty Agenda until fectData replaces it.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Agenda;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class AgendaSV extends Webservice {
    public Agenda agenda = new Agenda();
    public AgendaSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        agenda = gson.fromJson(new String(data), Agenda.class);
    }
}
