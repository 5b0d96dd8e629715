/*
 * A lazily created shared instance answers whether an active network is connected, and keeps at
 * most one no-connection alert of its own on screen.
 */
package com.dordefen.quickpass.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.quickpass.R;

/**
 * Tells whether the device is online and shows the one no-connection alert.
 */
public class CheckConnectInternet {
    private static CheckConnectInternet instance;
    private AlertDialog dialog;

    public static CheckConnectInternet getInstance() {
        if (instance == null) instance = new CheckConnectInternet();
        return instance;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void aLertDialog(Context context) {
        // Closes any earlier alert first, so repeated calls do not stack dialogs.
        dismissDialog();
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Dropping the reference keeps the shared instance from holding the dialog, and through it
        // the Context that built it.
        dialog = null;
    }
}
