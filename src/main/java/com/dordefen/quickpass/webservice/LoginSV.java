/*
 * Parses the login response into a User, marks the inner user as logged in and stores it through
 * saveUser with the context. The flag is set before saving, so the stored user carries it.
 */
package com.dordefen.quickpass.webservice;

import android.content.Context;

import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.Webservice;
import com.google.gson.Gson;

public class LoginSV extends Webservice{
    public User user = new User();

    public LoginSV(Context context) {
        super(context);
    }

    @Override
    public void fectData(byte[] data) {
        super.fectData(data);
        Gson gson = new Gson();
        user = gson.fromJson(new String(data), User.class);
        user.getUser().setLogin(true);
        user.getUser().saveUser(user.getUser(), context);
    }
}
