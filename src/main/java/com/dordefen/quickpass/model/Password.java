/*
 * Holds one password string, readable only through getPassword.
 */
package com.dordefen.quickpass.model;

public class Password {
    private String password;

    public String getPassword() {
        return password;
    }
}
