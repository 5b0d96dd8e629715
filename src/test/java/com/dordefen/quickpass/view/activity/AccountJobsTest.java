/*
 * End-to-end Robolectric tests of the account screens: login, registration, both forgot-password
 * routes, profile editing with country list and photo, password change, logout, and the input
 * checks on each. Screens are driven as a user would, through the Jobs helpers and the local tap,
 * which finds buttons by their visible text; each next screen is taken from the intent its
 * predecessor started. Results go back to the caller by hand with receiveResult. Logged-in state
 * lives in User.UserBean and the user preferences, so tests needing an account sign up a fresh one
 * with a unique email first.
 */
package com.dordefen.quickpass.view.activity;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityAccountBinding;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.view.dialog.PasswordDialog;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * In a fresh app the account button opens login; once login succeeds and its result is handed
     * back, the same button opens the profile.
     */
    @Test
    public void loginFromLauncherStoresUserAndClosesOk() {
        EventListActivity list = Jobs.start(EventListActivity.class, new Intent(Jobs.app(), EventListActivity.class));
        Jobs.click(list.binding.itemAccount);
        LoginActivity login = Jobs.next(list, LoginActivity.class);
        type(login.binding.edtEmail, "anna@visitor.example");
        type(login.binding.edtPassword, "anna1234");
        tap(login, R.string.lbl_login);
        // Login finishes only after its request returns, so this polls instead of asserting at
        // once.
        Jobs.waitUntil(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        User.UserBean user = User.UserBean.getInstance(Jobs.app());
        assertTrue(user.isLogin());
        assertEquals("Berg", user.getLastName());
        assertEquals("anna1234", user.getPassword(Jobs.app()));
        shadowOf(list).receiveResult(login.getIntent(), RESULT_OK, null);
        Jobs.click(list.binding.itemAccount);
        Jobs.next(list, AccountActivity.class);
    }

    @Test
    public void registerFromLoginStoresNewAccountAndClosesLogin() {
        LoginActivity login = Jobs.start(LoginActivity.class, new Intent(Jobs.app(), LoginActivity.class));
        // Register reports OK, and once that result reaches login, login itself finishes with OK
        // too.
        tap(login, R.string.lbl_create_account);
        RegisterActivity register = Jobs.next(login, RegisterActivity.class);
        String email = signUp(register);
        assertEquals(RESULT_OK, shadowOf(register).getResultCode());
        User.UserBean user = User.UserBean.getInstance(Jobs.app());
        assertTrue(user.isLogin());
        assertEquals(email, user.getEmail());
        assertEquals("pw1", user.getPassword(Jobs.app()));
        shadowOf(login).receiveResult(register.getIntent(), RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void forgotByNameAndEmailShowsPasswordAndOkCloses() {
        ForgotInfoActivity info = forgot(R.id.btn_confirm_info, ForgotInfoActivity.class);
        type(info.binding.edtFirstName, "Anna");
        type(info.binding.edtSurname, "Berg");
        type(info.binding.edtEmail, "anna@visitor.example");
        tap(info, R.string.lbl_send);
        // The password dialog is a fragment added under the tag "dialogPassword" once the reply
        // arrives; its OK closes the screen.
        Jobs.waitUntil(() -> info.getSupportFragmentManager().findFragmentByTag("dialogPassword") != null);
        PasswordDialog dialog = (PasswordDialog) info.getSupportFragmentManager().findFragmentByTag("dialogPassword");
        assertEquals("anna1234", ((TextView) dialog.getDialog().findViewById(R.id.txt_password)).getText().toString());
        Jobs.click(dialog.getDialog().findViewById(R.id.btn_ok));
        assertTrue(info.isFinishing());
    }

    @Test
    public void forgotByEmailShowsCheckYourEmail() {
        ForgotEmailActivity forgot = forgot(R.id.btn_confirm_email, ForgotEmailActivity.class);
        type(forgot.binding.edtEmail, "kenji@visitor.example");
        tap(forgot, R.string.lbl_send);
        String expected = forgot.getString(R.string.please_check_your_email);
        // Waits for this text, not just any alert, since the latest alert may be an earlier one
        // while the request is still running.
        Jobs.waitUntil(() -> expected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        Jobs.click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void profileIsRefreshedEditedWithPhotoSavedAndLoggedOut() {
        AccountActivity account = openAccount();
        Jobs.overHttps("Login");
        // Kept so the pre-edit user can be written back later, showing that a reopened profile
        // takes its data from the server, not the stored copy.
        String stale = prefs().getString(User.KEY_USER, "");
        ActivityAccountBinding b = account.binding;
        // The title opens a list dialog whose item 1 is "Mrs.".
        Jobs.click(b.edtTitle);
        pickItem(1);
        assertEquals("Mrs.", b.edtTitle.getText().toString());
        fill(b);
        // Row 2 of the country list is Japan, stored with country ID "3".
        pickCountry(account, 2);
        // With camera granted, item 0 of the photo dialog starts the camera without a prompt; the
        // reply carries an 800x600 bitmap under "data".
        shadowOf(account.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Jobs.click(b.imgProfile);
        pickItem(0);
        Jobs.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivity(), RESULT_OK, new Intent().putExtra("data", photo));
        // Picasso hands its results over in batches after a delay: let the clock run.
        Jobs.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return b.imgProfile.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        save(account);
        Jobs.overHttps("updateProfile");
        User.UserBean user = User.UserBean.getInstance(Jobs.app());
        assertEquals("3", user.getCountryID());
        // The stored image path comes back from the server; the message shows the actual value on
        // failure.
        assertTrue(user.getImageProfile(), user.getImageProfile().contains("/files/profile"));
        assertEquals("Japan", b.edtCountry.getText().toString());
        assertEquals("Mrs.", b.edtTitle.getText().toString());

        prefs().edit().putString(User.KEY_USER, stale).commit();
        AccountActivity again = openAccount(Jobs.start(EventListActivity.class, new Intent(Jobs.app(), EventListActivity.class)));
        // The reopened profile shows "Buyer" although the stored user predates the edit.
        assertEquals("Buyer", again.binding.edtPosition.getText().toString());
        // Logout asks for confirmation; OK closes the profile and clears the logged-in flag.
        tap(again, R.string.lbl_logout);
        Jobs.clickAlert(BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
        assertFalse(User.UserBean.getInstance(Jobs.app()).isLogin());
    }

    @Test
    public void countryListFromBackEndReturnsTappedCountry() {
        AccountActivity account = openAccount();
        CountryActivity country = pickCountry(account, 4);
        // The list holds five countries; row 4 is United States, and tapping it finishes the list
        // with a result.
        assertEquals(5, country.binding.listCountry.getAdapter().getItemCount());
        assertTrue(country.isFinishing());
        assertEquals("United States", account.binding.edtCountry.getText().toString());
    }

    @Test
    public void passwordChangedFromProfileLogsInWithNewOneOnly() {
        AccountActivity account = openAccount();
        String email = account.binding.edtEmail.getText().toString();
        tap(account, R.string.change_password);
        ChangePasswordActivity change = Jobs.next(account, ChangePasswordActivity.class);
        type(change.binding.edtCurrentPassword, "pw1");
        type(change.binding.edtNewPassword, "pw2");
        type(change.binding.edtConfirmPassword, "pw2");
        tap(change, R.string.change_password);
        assertEquals(change.getString(R.string.change_password_success), Jobs.alertMessage());
        Jobs.clickAlert(BUTTON_POSITIVE);
        assertTrue(change.isFinishing());
        Jobs.overHttps("changePassword");
        // The old password is then refused with the server's message, and only the new one logs
        // in.
        snackbar(login(email, "pw1"), "Wrong password");
        LoginActivity login = login(email, "pw2");
        Jobs.waitUntil(login::isFinishing);
    }

    @Test
    public void loginAndRegisterRefuseBadInputAndShowBackEndMessage() {
        // "anna@visitor" is refused as an email, an empty password is refused next, and only then
        // does the server answer, leaving the screen open.
        LoginActivity login = login("anna@visitor", "anna1234");
        assertEquals(login.getString(R.string.please_enter_email), Jobs.alertMessage());
        login = login("anna@visitor.example", "");
        assertEquals(login.getString(R.string.please_enter_password), Jobs.alertMessage());
        login = login("anna@visitor.example", "wrong");
        snackbar(login, "Wrong password");
        assertFalse(login.isFinishing());

        // Register checks email first, then password, then the server refuses an address already
        // taken.
        RegisterActivity register = Jobs.start(RegisterActivity.class, new Intent(Jobs.app(), RegisterActivity.class));
        type(register.binding.edtPassword, "pw1");
        tap(register, R.string.lbl_register);
        assertEquals(register.getString(R.string.please_enter_email), Jobs.alertMessage());
        type(register.binding.edtEmail, "anna@visitor.example");
        type(register.binding.edtPassword, "");
        tap(register, R.string.lbl_register);
        assertEquals(register.getString(R.string.please_enter_password), Jobs.alertMessage());
        type(register.binding.edtPassword, "pw1");
        tap(register, R.string.lbl_register);
        snackbar(register, "This email is already registered");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotScreensRefuseMissingFields() {
        ForgotInfoActivity info = Jobs.start(ForgotInfoActivity.class, new Intent(Jobs.app(), ForgotInfoActivity.class));
        EditText[] fields = {info.binding.edtFirstName, info.binding.edtSurname, info.binding.edtEmail};
        int[] messages = {R.string.please_enter_first_name, R.string.please_enter_surname, R.string.please_enter_email};
        // Each pass taps send with one more field filled, so the messages appear in field order:
        // first name, surname, email.
        for (int i = 0; i < fields.length; i++) {
            tap(info, R.string.lbl_send);
            assertEquals(info.getString(messages[i]), Jobs.alertMessage());
            type(fields[i], "Anna");
        }
        ForgotEmailActivity email = Jobs.start(ForgotEmailActivity.class, new Intent(Jobs.app(), ForgotEmailActivity.class));
        // "anna" is refused as an email.
        type(email.binding.edtEmail, "anna");
        tap(email, R.string.lbl_send);
        assertEquals(email.getString(R.string.please_enter_email), Jobs.alertMessage());
    }

    @Test
    public void profileRefusesEachEmptyFieldAndDeniedPhotoPermission() {
        AccountActivity account = openAccount();
        ActivityAccountBinding b = account.binding;
        EditText[] fields = {b.edtTitle, b.edtFirstName, b.edtSurname, b.edtCountry, b.edtEmail, b.edtCompanyName, b.edtPosition};
        int[] messages = {R.string.please_enter_title, R.string.please_enter_first_name, R.string.please_enter_surname,
                R.string.please_enter_country, R.string.please_enter_email, R.string.please_enter_company_name,
                R.string.please_enter_position};
        // The fresh profile has its email filled, so it is cleared before the checks; index 4, the
        // email, needs a well-formed address, while the other fields accept "x".
        type(b.edtEmail, "");
        for (int i = 0; i < fields.length; i++) {
            tap(account, R.string.save);
            assertEquals(account.getString(messages[i]), Jobs.alertMessage());
            type(fields[i], i == 4 ? Jobs.uniqueEmail() : "x");
        }
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {R.string.permission_camera_denied, R.string.permission_gallery_denied};
        // Items 0 and 1 of the photo dialog ask for camera and storage respectively; a denied
        // answer shows the matching toast.
        for (int i = 0; i < 2; i++) {
            Jobs.click(b.imgProfile);
            pickItem(i);
            String permission = permissions[i], expected = account.getString(denied[i]);
            // The request comes asynchronously, so wait until the last one is for this pass's
            // permission, not the previous pass's.
            Jobs.waitUntil(() -> shadowOf(account).getLastRequestedPermission() != null
                    && permission.equals(shadowOf(account).getLastRequestedPermission().requestedPermissions[0]));
            ShadowActivity.PermissionsRequest request = shadowOf(account).getLastRequestedPermission();
            account.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            Jobs.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }

        // A gallery file that can't be read ends the pick without an unhandled error.
        Throwable[] unhandled = {null};
        // Errors that reach no subscriber go to this handler; the test fails if one is recorded,
        // and reset in finally restores the default for later tests.
        RxJavaPlugins.setErrorHandler(e -> unhandled[0] = e);
        try {
            shadowOf(account.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Jobs.click(b.imgProfile);
            pickItem(1);
            Jobs.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
            shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivity(), RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(new java.io.File("/no/such/photo.jpg"))));
            Jobs.idle();
            assertNull(unhandled[0]);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void changePasswordRefusesWrongCurrentEmptyNewAndUnmatchedConfirm() {
        // Stores only a current password, with nobody logged in, for the screen to check against.
        new User.UserBean().setPassword("pw1", Jobs.app());
        ChangePasswordActivity change = Jobs.start(ChangePasswordActivity.class, new Intent(Jobs.app(), ChangePasswordActivity.class));
        type(change.binding.edtCurrentPassword, "pw0");
        tap(change, R.string.change_password);
        assertEquals(change.getString(R.string.current_password_not_match), Jobs.alertMessage());
        type(change.binding.edtCurrentPassword, "pw1");
        tap(change, R.string.change_password);
        assertEquals(change.getString(R.string.please_enter_new_password), Jobs.alertMessage());
        type(change.binding.edtNewPassword, "pw2");
        type(change.binding.edtConfirmPassword, "pw3");
        tap(change, R.string.change_password);
        assertEquals(change.getString(R.string.confirm_password_not_match), Jobs.alertMessage());
    }

    private static void type(TextView view, String text) {
        Jobs.setText(view, text);
    }

    /** Clicks the button of the screen that shows the given text, as the user does. */
    private static void tap(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only a Button counts, since a label may carry the same text; the first one found is
            // clicked.
            if (view instanceof Button) {
                Jobs.click(view);
                return;
            }
        }
        fail("no button " + activity.getString(text));
    }

    private static void pickItem(int position) {
        ((AlertDialog) Jobs.latestDialog()).getListView().performItemClick(null, position, position);
        Jobs.idle();
    }

    private static void snackbar(Activity activity, String text) {
        // Matches only a snackbar on this very activity with this text, so one left from an
        // earlier screen does not count.
        Jobs.waitUntil(() -> {
            Snackbar snackbar = SnackbarManager.getCurrentSnackbar();
            return snackbar != null && snackbar.getContext() == activity && text.equals(String.valueOf(snackbar.getText()));
        });
    }

    private static android.content.SharedPreferences prefs() {
        return Jobs.app().getSharedPreferences(User.PREF_USER, Context.MODE_PRIVATE);
    }

    /**
     * Returns without waiting, so callers check for an alert, snackbar or finish themselves.
     */
    private static LoginActivity login(String email, String password) {
        LoginActivity login = Jobs.start(LoginActivity.class, new Intent(Jobs.app(), LoginActivity.class));
        type(login.binding.edtEmail, email);
        type(login.binding.edtPassword, password);
        tap(login, R.string.lbl_login);
        return login;
    }

    private static <T extends Activity> T forgot(int choice, Class<T> type) {
        LoginActivity login = Jobs.start(LoginActivity.class, new Intent(Jobs.app(), LoginActivity.class));
        tap(login, R.string.lbl_forgot_password);
        // The forgot-password button opens a dialog; the view with the given id picks which screen
        // opens next.
        Jobs.click(Jobs.latestDialog().findViewById(choice));
        return Jobs.next(login, type);
    }

    /** Creates a fresh account on the register screen; it is then stored as logged in. */
    private static String signUp(RegisterActivity register) {
        String email = Jobs.uniqueEmail();
        type(register.binding.edtEmail, email);
        type(register.binding.edtPassword, "pw1");
        tap(register, R.string.lbl_register);
        Jobs.waitUntil(register::isFinishing);
        return email;
    }

    /** Signs up a fresh account and opens its profile from the launcher's account button. */
    private static AccountActivity openAccount() {
        signUp(Jobs.start(RegisterActivity.class, new Intent(Jobs.app(), RegisterActivity.class)));
        return openAccount(Jobs.start(EventListActivity.class, new Intent(Jobs.app(), EventListActivity.class)));
    }

    private static AccountActivity openAccount(EventListActivity list) {
        String email = User.UserBean.getInstance(Jobs.app()).getEmail();
        Jobs.click(list.binding.itemAccount);
        AccountActivity account = Jobs.next(list, AccountActivity.class);
        // The email field shows the logged-in address only once the profile has loaded, so that
        // marks the screen as ready.
        Jobs.waitUntil(() -> email.equals(account.binding.edtEmail.getText().toString()));
        return account;
    }

    private static void fill(ActivityAccountBinding b) {
        type(b.edtFirstName, "Ada");
        type(b.edtSurname, "Lind");
        type(b.edtCompanyName, "Lind AB");
        type(b.edtPosition, "Buyer");
    }

    private static void save(AccountActivity account) {
        tap(account, R.string.save);
        String expected = account.getString(R.string.update_profile_success);
        // Saving has succeeded once the update-success toast appears.
        Jobs.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the country list from the profile, taps a row and hands the result back. */
    private static CountryActivity pickCountry(AccountActivity account, int position) {
        Jobs.click(account.binding.edtCountry);
        CountryActivity country = Jobs.next(account, CountryActivity.class);
        // Waits for the row to be bound and for the list to hold more than one row before tapping.
        Jobs.waitUntil(() -> country.binding.listCountry.findViewHolderForAdapterPosition(position) != null
                && country.binding.listCountry.getAdapter().getItemCount() > 1);
        Jobs.click(country.binding.listCountry.findViewHolderForAdapterPosition(position).itemView);
        ShadowActivity shadow = shadowOf(country);
        // Hands the list's result code and intent back to the profile.
        shadowOf(account).receiveResult(country.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return country;
    }
}
