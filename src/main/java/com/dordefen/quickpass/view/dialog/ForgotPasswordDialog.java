/*
 * Shows a two-choice password recovery dialog and reports the choice to a listener as an index: 0
 * for the info button and 1 for the email button. Either button reports first and then dismisses
 * the dialog.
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

public class ForgotPasswordDialog extends DialogFragment {
    /**
     * May stay null, in which case a tap only dismisses the dialog.
     */
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the builder places the view inside the dialog.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_forgot_password, null, false);

        builder.setView(rootView);

        final FrameLayout btnInfo = rootView.findViewById(R.id.btn_confirm_info);
        final FrameLayout btnEmail = rootView.findViewById(R.id.btn_confirm_email);

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onSelected(0);
                ForgotPasswordDialog.this.dismiss();
            }
        });
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onSelected(1);
                ForgotPasswordDialog.this.dismiss();
            }
        });

        // The built dialog becomes the fragment's dialog, so the fragment controls its showing and
        // dismissal.
        return builder.create();
    }


    public interface ItemClickListener {
        void onSelected(int index);
    }
}
