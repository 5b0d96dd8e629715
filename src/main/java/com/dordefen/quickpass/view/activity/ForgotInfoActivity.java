/*
 * Sends a password-recovery request built from first name, surname and email. The three fields are
 * checked in order before ForgotPasswordSV posts them to the forgotPassword endpoint, with a
 * LoadingDialog shown from onBegin to onFinal. On success the activity sets RESULT_OK and shows a
 * non-cancelable PasswordDialog filled with the password that the service object holds after the
 * response.
 */
package com.dordefen.quickpass.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityForgotInfoBinding;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.dialog.PasswordDialog;
import com.dordefen.quickpass.webservice.ForgotPasswordSV;
import com.loopj.android.http.RequestParams;

public class ForgotInfoActivity extends BaseActivity {
    /**
     * Assigned in onCreate; sendForgot and isvalidateField read the form through it.
     */
    ActivityForgotInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_info);
    }

    public void onClickSend(View view) {
        if (isvalidateField())
            sendForgot();
    }

    void sendForgot() {
        ForgotPasswordSV sendForgotSV = new ForgotPasswordSV(this);
        RequestParams params = new RequestParams();
        params.put("first_name", binding.edtFirstName.getText());
        params.put("last_name", binding.edtSurname.getText());
        params.put("email", binding.edtEmail.getText());
        // Shown in onBegin and dismissed in onFinal, the same pattern as the other request
        // screens.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        sendForgotSV.postRequest("https://api.example/quickpass/quickpass/forgotPassword", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                setResult(RESULT_OK);
                // setPassword runs after show() and reads sendForgotSV.password, which is only
                // read here, inside onComplete, after the response has arrived.
                PasswordDialog passwordDialog = new PasswordDialog();
                passwordDialog.setCancelable(false);
                passwordDialog.show(getSupportFragmentManager(), "dialogPassword");
                passwordDialog.setPassword(sendForgotSV.password.getPassword());
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is reported. Example: empty first name plus
     * a bad email shows only please_enter_first_name. Returns true only when all three pass.
     */
    boolean isvalidateField() {
        boolean status = false;
        String msg = "";
        if (binding.edtFirstName.getText().toString().isEmpty())
            msg = getString(R.string.please_enter_first_name);
        else if (binding.edtSurname.getText().toString().isEmpty())
            msg = getString(R.string.please_enter_surname);
        else if (!Help.isValidEmail(binding.edtEmail.getText()))
            msg = getString(R.string.please_enter_email);
        else status = true;

        if (!status)
            Help.showMessageOK(this, msg, null);
        return status;
    }

    public void onClickBack(View view) {
        finish();
    }
}
