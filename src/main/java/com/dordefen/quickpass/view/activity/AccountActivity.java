/*
 * Shows and edits the signed-in user's profile. On creation it posts the stored email and password
 * to the login endpoint, and when that request ends it fills the form from the stored user
 * instance through updateUI. The title, country and image pickers write into the form and into two
 * fields, countryID and fileProfile. sendUpdate reads those two fields when it posts the form, and
 * it runs only after isValidate accepts every field. Logout saves a user bean whose login flag is
 * false and then closes the screen.
 */
package com.dordefen.quickpass.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityAccountBinding;
import com.dordefen.quickpass.model.Country;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.view.dialog.TitleDialog;
import com.dordefen.quickpass.webservice.LoginSV;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.CustomMaxSize;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import rx_activity_result2.RxActivityResult;

public class AccountActivity extends BaseActivity {
    ActivityAccountBinding binding;
    /**
     * Profile image the user picked. It stays null until loadImage runs, and sendUpdate attaches
     * it only when it is non-null, so saving without picking an image sends no image.
     */
    private File fileProfile;
    /**
     * Country id sent as country_id. It starts empty, updateUI sets it from the loaded user, and
     * onClickCountry replaces it. Either way the visible country name and this id change together.
     */
    private   String countryID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_account);
        setupToolbar();
        setFinishBackPress();
        setTitleToolbar(getString(R.string.profile));
        // The form stays blank until this request ends, because sendLogin's onFinal is what first
        // fills it.
        sendLogin();

    }

    /**
     * Copies the user's fields into the form and overwrites countryID. The profile picture is
     * fetched only when its URL is non-null and non-empty. From Lollipop up, Picasso loads it with
     * a placeholder. On older devices AsyncHttpClient downloads it to a file, which is then
     * decoded into a bitmap. If that download fails, the failure is only logged and the image view
     * is left unchanged.
     */
    void updateUI(User.UserBean user){
        binding.edtTitle.setText(user.getTitle());
        binding.edtFirstName.setText(user.getFirstName());
        binding.edtSurname.setText(user.getLastName());
        binding.edtCountry.setText(user.getCountryName());
        binding.edtEmail.setText(user.getEmail());
        binding.edtCompanyName.setText(user.getCompanyName());
        binding.edtPosition.setText(user.getPosition());
        // Keeping the id in step with the displayed country name means a save that never re-picks
        // a country still sends the user's current one.
        countryID=user.getCountryID();
        if(user.getImageProfile()!=null&&!user.getImageProfile().isEmpty()){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(AccountActivity.this).load(user.getImageProfile()).placeholder(R.drawable.ic_thumbnail_profile).into(binding.imgProfile);
            }else{
                AsyncHttpClient client = new AsyncHttpClient();

                client.get(user.getImageProfile(), new FileAsyncHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS","onFailure "+throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS","onSuccess");
                        binding.imgProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                });
            }
        }
    }
    public void onClickImageProfile(View view){
        popupChooseImage();
    }
    public void onClickTitle(View view){
        TitleDialog titleDialog = new TitleDialog();
        titleDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The dialog reports the tapped index as which, and that index is used to look up
              // list_title. The dialog's entries must therefore be in the same order as this
              // array.
              binding.edtTitle.setText( getResources().getTextArray(R.array.list_title)[which]);
            }
        });
        titleDialog.show(getSupportFragmentManager(),"TitleDialog");
    }
    /**
     * Starts CountryActivity and receives its result through RxActivityResult. Only RESULT_OK is
     * handled: it reads a Country.CountrysBean stored under key_country and updates both countryID
     * and the country field. A cancelled pick leaves both unchanged.
     */
    public void onClickCountry(View view){
        Intent intent = new Intent(this,CountryActivity.class);
        RxActivityResult.on(this).startIntent(intent).subscribe(result -> {
            if(result.resultCode()== RESULT_OK){
                Country.CountrysBean countrysBean=    result.data().getParcelableExtra(getString(R.string.key_country));
                countryID=countrysBean.getId();
                binding.edtCountry.setText(countrysBean.getName());
            }
        });
    }
    public void onClickSave(View view){
        if(isValidate())
            sendUpdate();
    }
    public void onClickLogout(View view){
        // The bean below is created only after the user confirms the dialog.
        Help.showMessageYESNO(this, getString(R.string.are_you_want_to_logout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh bean with login set to false is saved, rather than editing the current
                // user, and then the screen finishes.
                User.UserBean user = new User.UserBean();
                user.setLogin(false);
                user.saveUser(user,AccountActivity.this);
                finish();
            }
        });
    }
    private void popupChooseImage()
    {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(getString(R.string.title_choose_image));

        builderSingle.setItems(R.array.choise_image, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 of choise_image opens the camera and every other index opens the
                // gallery, so the array's first entry must be the camera option.
                if(which==0)
                {
                    selectCamera();
                }
                else
                {
                    selectGallery();
                }
            }
        });
        builderSingle.setNegativeButton(R.string.cancel, null);
        builderSingle.create().show();
    }
    private void selectCamera()
    {
        // Limits the captured image with CustomMaxSize(512). Work is subscribed on the io
        // scheduler and observed on the main thread, because the subscriber shows a Toast and
        // loads the image into a view. Errors are only printed and logged, and fileProfile keeps
        // its previous value.
        RxPaparazzo.single(this).size(new CustomMaxSize(512)).usingCamera()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // 2: permission denied
                    if (response.resultCode() == 2) {
                        Toast.makeText(this, getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A cancelled capture returns before loadImage, so any image picked earlier
                    // stays in fileProfile and will still be uploaded.
                    if (response.resultCode() == RESULT_CANCELED) {
                        return;
                    }
                    loadImage(response.data().getFile().getPath());

                }, throwable -> {

                    throwable.printStackTrace();
                    Log.e("ERROR","ERROR "+throwable.getMessage());
                });
    }
    private void selectGallery()
    {
        // Handles the result the same way as selectCamera but picks from the gallery. No
        // subscribeOn or observeOn is set on this chain.
        RxPaparazzo.single(this).size(new CustomMaxSize(512)).usingGallery()
                .subscribe(response -> {
                    // 2: permission denied
                    if (response.resultCode() == 2) {
                        Toast.makeText(this, getString(R.string.permission_gallery_denied), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.resultCode() == RESULT_CANCELED) {
                        return;
                    }
                    loadImage(response.data().getFile().getPath());

                }, throwable -> {

                    throwable.printStackTrace();
                    Log.e("ERROR","ERROR "+throwable.getMessage());
                });
    }

    private void loadImage(String path){
        Picasso.with(AccountActivity.this).load("file://"+path).placeholder(R.drawable.ic_thumbnail_profile).into(binding.imgProfile);
        fileProfile = new File(path);
        TWLog.d("TAG","Size image "+fileProfile.length());
    }

    /**
     * Posts the account id from the stored user, the form fields, countryID and, when present, the
     * picked image to updateProfile. The loading dialog is shown in onBegin and dismissed in
     * onFinal. onComplete refreshes the form from the user held by the service object, then shows
     * a success toast.
     */
    void sendUpdate() {
        LoginSV updateAccountSV = new LoginSV(this);
        RequestParams params = new RequestParams();

        params.put("account_id",User.UserBean.getInstance(this).getAccountID());
        params.put("email", binding.edtEmail.getText());
        params.put("title", binding.edtTitle.getText());
        params.put("first_name", binding.edtFirstName.getText());
        params.put("last_name", binding.edtSurname.getText());
        params.put("company_name", binding.edtCompanyName.getText());
        params.put("position", binding.edtPosition.getText());
        params.put("country_id",countryID);
        if(fileProfile!=null)
        {
            // RequestParams.put with a File declares FileNotFoundException. If this put throws,
            // the exception is swallowed and the request goes out without the image.
            try {
                params.put("image_profile",fileProfile);
            } catch (Exception e) {
            }
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);

        updateAccountSV.postRequest("https://api.example/quickpass/quickpass/updateProfile", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                    // Reads the user that updateAccountSV holds once the request has completed.
                    // This also resets countryID to whatever that user carries.
                    updateUI(updateAccountSV.user.getUser());
                Toast.makeText(AccountActivity.this,getString(R.string.update_profile_success),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * Checks the fields in screen order and stops at the first one that fails, showing a single
     * message. For example, if both first name and surname are empty, only please_enter_first_name
     * is shown. Email is checked with Help.isValidEmail, not only for emptiness.
     */
    boolean isValidate(){
    if(binding.edtTitle.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_title),null);
            return false;
    }
        if(binding.edtFirstName.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_first_name),null);
            return false;
        }
        if(binding.edtSurname.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_surname),null);
            return false;
        }
        if(binding.edtCountry.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_country),null);
            return false;
        }
        if(!Help.isValidEmail(binding.edtEmail.getText())){
            Help.showMessageOK(this,getString(R.string.please_enter_email),null);
            return false;
        }
        if(binding.edtCompanyName.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_company_name),null);
            return false;
        }
        if(binding.edtPosition.getText().toString().isEmpty()){
            Help.showMessageOK(this,getString(R.string.please_enter_position),null);
            return false;
        }
        return true;
    }
    public void onClickChangePassword(View v){
        Intent iPassword = new Intent(this,ChangePasswordActivity.class);
        startActivity(iPassword);
    }
    /**
     * Logs in again with the stored email and password before the profile is shown. onComplete
     * does nothing. The form is filled in onFinal from the stored user instance, and only then is
     * the dialog dismissed.
     */
    void sendLogin() {
        LoginSV sv = new LoginSV(this);
        RequestParams params = new RequestParams();
        params.put("email", User.UserBean.getInstance(this).getEmail());
        params.put("password", User.UserBean.getInstance(this).getPassword(this));
        sv.setShowErrorNone();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        sv.postRequest("https://api.example/quickpass/quickpass/Login", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
               loadingDialog.show();
            }
            @Override
            public void onComplete(byte[] responseBody) {
            }

            @Override
            public void onFinal() {
                updateUI(User.UserBean.getInstance(AccountActivity.this));
                loadingDialog.dismiss();
            }
        });
    }
}
