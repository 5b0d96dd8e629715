/*
 * Login screen. After validation, LoginSV posts email and password to the Login endpoint. On
 * success the entered password is handed to User.UserBean.setPassword, and the activity finishes
 * with RESULT_OK. It also opens the forgot-password flows through a choice dialog. It starts
 * registration through RxActivityResult and forwards a successful registration as its own
 * RESULT_OK.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityLoginBinding;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.dialog.ForgotPasswordDialog;
import com.dordefen.quickpass.webservice.LoginSV;
import com.loopj.android.http.RequestParams;

import rx_activity_result2.RxActivityResult;

public class LoginActivity extends BaseActivity {
    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    public void onClickClose(View view) {
        finish();
    }

    public void onClickLogin(View view) {
        if (isValidateField())
            sendLogin();
    }

    /**
     * The dialog reports a position: 0 opens ForgotInfoActivity (name plus email) and 1 opens
     * ForgotEmailActivity (email only). Any other position does nothing. Their results are not
     * awaited.
     */
    public void onClickForgotPassword(View view) {
        ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog();
        forgotPasswordDialog.setItemClickListener(new ForgotPasswordDialog.ItemClickListener() {
            @Override
            public void onSelected(int position) {
                if (position == 0) {
                    Intent intent = new Intent(LoginActivity.this, ForgotInfoActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(LoginActivity.this, ForgotEmailActivity.class);
                    startActivity(intent);
                }
            }
        });
        forgotPasswordDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * RxActivityResult delivers RegisterActivity's result to the lambda. RegisterActivity sets
     * RESULT_OK only after a successful registration, and then this screen also closes with
     * RESULT_OK. Any other result leaves login open.
     */
    public void onClickRegister(View view) {
        Intent i = new Intent(this, RegisterActivity.class);
        RxActivityResult.on(this)
                .startIntent(i)
                .subscribe(result -> {
                    if (result.resultCode() == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Email is checked before password, so a bad email plus an empty password reports only
     * please_enter_email. Returns true only when both pass.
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

    void sendLogin() {
        LoginSV loginSV = new LoginSV(this);
        RequestParams params = new RequestParams();
        params.put("email", binding.edtEmail.getText());
        params.put("password", binding.edtPassword.getText());
        // Shown in onBegin and dismissed in onFinal around the request.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loginSV.postRequest("https://api.example/quickpass/quickpass/Login", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] response) {
                // A fresh UserBean is used only as the receiver for setPassword with this activity
                // as context, and this runs before finish.
                new User.UserBean().setPassword(binding.edtPassword.getText().toString(), LoginActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
}
