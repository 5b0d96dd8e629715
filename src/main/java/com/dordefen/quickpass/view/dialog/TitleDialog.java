/*
 * The listener is handed to the builder when the dialog is created, so setOnClickListener must be
 * called before the fragment is shown. A tap passes the chosen index as which and closes the
 * dialog; with no listener, a tap only closes it.
 */
package com.dordefen.quickpass.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dordefen.quickpass.R;

/**
 * Lets the user pick a title from list_title and reports its index.
 */
public class TitleDialog extends DialogFragment {
    private DialogInterface.OnClickListener onClickListener;

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(R.array.list_title, onClickListener)
                .create();
    }
}
