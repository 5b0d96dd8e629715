/*
 * Sends a password-reset request for a single email address. The address must pass
 * Help.isValidEmail before ForgotPasswordSV posts it to the forgotPassword endpoint. A
 * LoadingDialog stays up from onBegin until onFinal. On success the activity sets RESULT_OK and
 * shows a blocking confirmation dialog whose OK button closes the screen.
 */
package com.dordefen.quickpass.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityForgotEmailBinding;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.webservice.ForgotPasswordSV;
import com.loopj.android.http.RequestParams;

public class ForgotEmailActivity extends BaseActivity {
    /**
     * Assigned in onCreate; every other method reads the form through it, so none of them may run
     * before onCreate.
     */
    ActivityForgotEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_email);
    }

    /**
     * status starts false and turns true only when the email check passes; any failure shows msg
     * in an OK dialog and returns false.
     */
    boolean isValidateField() {
        boolean status = false;
        String msg = "";
        if (!Help.isValidEmail(binding.edtEmail.getText()))
            msg = getString(R.string.please_enter_email);
        else status = true;

        if (!status)
            Help.showMessageOK(this, msg, null);
        return status;
    }

    /**
     * Validation gates the request, so an invalid address never reaches sendForgot.
     */
    public void onClickSend(View view) {
        if (isValidateField())
            sendForgot();
    }

    void sendForgot() {
        ForgotPasswordSV sendForgotSV = new ForgotPasswordSV(this);
        RequestParams params = new RequestParams();
        params.put("email", binding.edtEmail.getText());
        // Created once per send and shared by the callbacks: shown in onBegin and dismissed in
        // onFinal, so the OK dialog from onComplete is not hidden behind it.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        sendForgotSV.postRequest("https://api.example/quickpass/quickpass/forgotPassword", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // Setting the result before the dialog means a caller sees RESULT_OK even if the
                // activity ends some other way than the OK button.
                setResult(RESULT_OK);
                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(ForgotEmailActivity.this);
                alert.setTitle(R.string.send_to_email_success);
                alert.setMessage(R.string.please_check_your_email);
                // Not cancelable, so the dialog can only be closed through OK, which finishes the
                // activity.
                alert.setCancelable(false);
                alert.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                alert.create();
                alert.show();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }
}
