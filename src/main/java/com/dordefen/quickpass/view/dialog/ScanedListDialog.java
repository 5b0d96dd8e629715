/*
 * Shows three choices and reports the tapped one to the listener as an index: 0 for contact, 1 for
 * brochure and 2 for visited. The buttons do not dismiss the dialog themselves, unlike the
 * password recovery dialog.
 */
package com.dordefen.quickpass.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.dordefen.quickpass.R;

public class ScanedListDialog extends DialogFragment {
    /**
     * Must be set before any button is tapped, because the click handlers call it directly.
     */
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the builder places the view inside the dialog
        // window.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_scaned_list, null, false);
        builder.setView(rootView);

        final FrameLayout btnContact = rootView.findViewById(R.id.btn_contact);
        final FrameLayout btnBrochure = rootView.findViewById(R.id.btn_brochure);
        final FrameLayout btnVisited = rootView.findViewById(R.id.btn_visited);

        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onSelected(0);
            }
        });
        btnBrochure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onSelected(1);
            }
        });
        btnVisited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onSelected(2);
            }
        });

        return builder.create();
    }

    public interface ItemClickListener {
        void onSelected(int index);
    }
}
