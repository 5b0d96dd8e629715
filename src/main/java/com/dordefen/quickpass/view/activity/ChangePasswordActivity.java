/*
 * Changes the account password. onClickChange first runs validateField, which checks the
 * current-password field against the stored password, requires a non-empty new password and
 * requires the confirmation to match it. Only when all three pass does sendChangePassword post the
 * account id and the new password. On completion a message dialog is shown, and the screen closes
 * when it is acknowledged.
 */
package com.dordefen.quickpass.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityChangePasswordBinding;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.Webservice;
import com.loopj.android.http.RequestParams;

public class ChangePasswordActivity extends BaseActivity {
    ActivityChangePasswordBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        setupToolbar();
        setTitleToolbar(getString(R.string.change_password));
        setFinishBackPress();
    }
    public void onClickChange(View v){
        if(validateField())
            sendChangePassword();
    }
    /**
     * The checks are chained with else-if, so only the first failure is reported, and an empty
     * message means the form is valid. For example, a wrong current password together with an
     * empty new password reports only current_password_not_match.
     */
    boolean validateField(){
        String message="";
        if(!binding.edtCurrentPassword.getText().toString().equals(User.UserBean.getInstance(this).getPassword(this))) {
            message=getString(R.string.current_password_not_match);
        }
        else if(binding.edtNewPassword.getText().toString().isEmpty()) {
            message=getString(R.string.please_enter_new_password);}
        else if(!binding.edtConfirmPassword.getText().toString().equals(binding.edtNewPassword.getText().toString()))
        {
            message=getString(R.string.confirm_password_not_match);}
        if(!message.isEmpty()){
            Help.showMessageOK(this,message,null);
            return false;
        }
      return true;
    }
    void sendChangePassword(){
        Webservice webservice = new Webservice(this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("account_id",User.UserBean.getInstance(this).getAccountID());
        // The new password is read directly from the field. Because of the checks above, it is
        // non-empty and equal to the confirmation.
        requestParams.put("password",binding.edtNewPassword.getText());
        LoadingDialog dialog = new LoadingDialog(this);
        webservice.postRequest("https://api.example/quickpass/quickpass/changePassword",requestParams,new RequestHandleListener() {
            @Override
            public void onBegin() {
                dialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // The screen is not finished right away; finish runs only when the user taps the
                // dialog's button.
                Help.showMessageOK(ChangePasswordActivity.this,getString(R.string.change_password_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChangePasswordActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFinal() {
                // The loading dialog is dismissed in onFinal, while the success message is shown
                // from onComplete.
                dialog.dismiss();

            }
        });
    }
}
