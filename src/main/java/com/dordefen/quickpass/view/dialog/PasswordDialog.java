/*
 * Shows a password in a dialog with one OK button, which finishes the hosting activity.
 * setPassword must be called before the dialog is created, because the text is read only once in
 * onCreateDialog.
 */
package com.dordefen.quickpass.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordefen.quickpass.R;

public class PasswordDialog extends DialogFragment {
    /**
     * Empty by default, so a dialog whose password was never set shows blank text.
     */
    public String password = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_password, null, false);
        builder.setView(rootView);

        final FrameLayout btnOk = rootView.findViewById(R.id.btn_ok);
        TextView txtPassword = rootView.findViewById(R.id.txt_password);

        txtPassword.setText(password);

        builder.setCancelable(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity takes this dialog down with it, so the button needs no
                // dismiss call.
                getActivity().finish();
            }
        });

        return builder.create();
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
