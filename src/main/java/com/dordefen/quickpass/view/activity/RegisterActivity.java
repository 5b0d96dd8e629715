/*
 * Registration form with the same email-then-password validation as login. LoginSV posts both
 * values to the Register endpoint. On success the password is handed to User.UserBean.setPassword,
 * and the activity finishes with RESULT_OK, which LoginActivity forwards by closing itself too.
 */
package com.dordefen.quickpass.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityRegisterBinding;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.webservice.LoginSV;
import com.loopj.android.http.RequestParams;

public class RegisterActivity extends BaseActivity {

    /**
     * Assigned in onCreate; every other method reads the form through it.
     */
    ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    }

    public void onClickRegister(View view) {
        if (isValidateField())
            sendRegister();

    }

    public void onClickBack(View view) {
        finish();
    }

    void sendRegister() {
        // The login service class is reused; only the endpoint differs from LoginActivity.
        LoginSV loginSV = new LoginSV(this);
        RequestParams params = new RequestParams();
        params.put("email", binding.edtEmail.getText());
        params.put("password", binding.edtPassword.getText());
        // Shown in onBegin and dismissed in onFinal around the request.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loginSV.postRequest("https://api.example/quickpass/quickpass/Register", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // Same step as after login, done before finish so the password is handed over
                // while this activity is still the context.
                new User.UserBean().setPassword(binding.edtPassword.getText().toString(),RegisterActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Email is checked first, so only one message shows at a time. Returns true only when the
     * email is valid and the password is non-empty.
     */
    boolean isValidateField() {
        boolean status = false;
        String msg = "";
        if (!Help.isValidEmail(binding.edtEmail.getText()))
            msg = getString(R.string.please_enter_email);
        else if (binding.edtPassword.getText().toString().isEmpty())
            msg = getString(R.string.please_enter_password);
        else status = true;

        if (!status)
            Help.showMessageOK(this, msg, null);
        return status;
    }
}
