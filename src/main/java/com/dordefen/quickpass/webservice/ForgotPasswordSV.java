/*
 * Parses the forgot-password response into a Password with Gson after the base class step. The
 * password field holds an empty Password until then.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.Password;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class ForgotPasswordSV extends Webservice{
    public Password password = new Password();
    public ForgotPasswordSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        password = gson.fromJson(new String(data), Password.class);
    }
}
