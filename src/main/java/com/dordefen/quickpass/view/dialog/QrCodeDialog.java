/*
 * Shows a bitmap full-screen in a dialog without a title. The bitmap field must be set before the
 * view is created, and a null bitmap leaves the image view as the layout defines it.
 */
package com.dordefen.quickpass.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dordefen.quickpass.R;

public class QrCodeDialog extends DialogFragment {
    private ImageView imageQRCode;
    public Bitmap bitmap;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.lay_dialog_qrcode, container, false);

        imageQRCode = v.findViewById(R.id.img_qrcode);
        if (bitmap != null) imageQRCode.setImageBitmap(bitmap);
        // The title feature is requested here because requestFeature only works before the
        // window's content is set, which the dialog fragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return v;
    }
}
