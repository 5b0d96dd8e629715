/*
 * Keeps the user's profile as JSON in the private preferences file "user" under key "user", and
 * the password under key "password" in the same file. getInstance restores a UserBean from that
 * JSON or returns a blank one, and saveUser writes a given bean back. isLogin is part of the JSON,
 * so a setLogin change lasts only after saveUser.
 */
package com.dordefen.quickpass.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class User {
    /**
     * PREF_USER names the preferences file and KEY_USER names the entry in it; both are "user" but
     * they play different roles.
     */
    public static final String PREF_USER = "user";
    public static final String KEY_USER = "user";
    public static final String KEY_PASSWORD = "password";

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String accountID;
        private String email;
        private String title;
        private String firstName;
        private String lastName;
        private String countryID;
        private String countryName;
        private String companyName;
        private String position;
        private String imageProfile;
        private boolean isLogin;

        public static UserBean getInstance(Context context) {
            // The empty default means nothing has been saved. Gson returns null for that empty
            // input, so a blank UserBean with isLogin false is returned instead.
            String json = prefs(context).getString(KEY_USER, "");
            UserBean user = new Gson().fromJson(json, UserBean.class);
            return user != null ? user : new UserBean();
        }

        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        }

        /**
         * Stores the argument, not the receiver. commit writes synchronously before returning, and
         * the password key is left untouched.
         */
        public void saveUser(UserBean user, Context context) {
            prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
        }

        public void setPassword(String password, Context context) {
            prefs(context).edit().putString(KEY_PASSWORD, password).commit();
        }

        public String getPassword(Context context) {
            // Returns the empty string when no password has been set.
            return prefs(context).getString(KEY_PASSWORD, "");
        }

        public boolean isLogin() {
            return isLogin;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }

        public String getAccountID() {
            return accountID;
        }

        public String getEmail() {
            return email;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCountryID() {
            return countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getImageProfile() {
            return imageProfile;
        }
    }
}
