/*
 * Robolectric tests that drive the event screens end to end against the back end that Jobs.start
 * launches: from the event list to the detail, agenda, exhibitors, brochure viewer, badge and
 * registration page. The static helpers chain together. detail() opens the list and taps a row.
 * logIn() goes from Register to the login or account form and hands each finished screen's result
 * back with back(). registerFor() builds on logIn() and posts the registration form over HTTP
 * itself, then gives the redirect to the page's WebViewClient. ScanJobsTest reuses detail() and
 * registerFor(). Each started intent is read once with getNextStartedActivity, so the order of
 * taps and reads matters.
 */
package com.dordefen.quickpass.view.activity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.view.dialog.QrCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts from a fresh event list but talks to the same back end, so accounts made by
 * uniqueEmail() keep tests from seeing each other's registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    @Test
    public void detailShowsTheEventAndRegisterOpensLoginWhenLoggedOut() {
        // Row 0 is the first event; detail() returns only after the registration address has
        // loaded.
        EventDetailActivity d = detail(0);
        assertEquals("Bangkok Food Expo 2026", text(d.binding.txtEventName));
        assertEquals("20 May - 22 May", text(d.binding.txtDate));
        assertEquals("09:00 - 18:00", text(d.binding.txtTime));
        assertEquals("Hall 1, Bangkok Convention Centre", text(d.binding.txtLocation));
        // Passes only if the back end recorded https as the scheme of its latest call to that
        // endpoint, looked up by the endpoint name as written.
        Jobs.overHttps("detialEvent");
        // Trimmed so that only the words are compared, not any whitespace around them.
        assertEquals("Three days of food and drink from 200 makers.", text(d.binding.txtDescription).trim());
        // The banner loads asynchronously; bitmap() gives null until a BitmapDrawable is set, and
        // the width check waits for the 160-pixel image itself.
        Jobs.waitUntil(() -> bitmap(d.binding.imgBanner) != null && bitmap(d.binding.imgBanner).getWidth() == 160);
        assertEquals(2, d.binding.layActivity.getChildCount());
        // Child 1 is the second activity row, which holds the quiz.
        View quiz = d.binding.layActivity.getChildAt(1);
        assertEquals("Tasting quiz", text(quiz.findViewById(R.id.txtName)));
        Jobs.click(quiz);
        // getNextStartedActivity consumes the intent, so the next check sees only the website
        // intent.
        assertEquals("https://foodexpo.example/quiz", shadowOf(d).getNextStartedActivity().getDataString());
        Jobs.click(d.binding.btnWebsite);
        assertEquals("https://foodexpo.example", shadowOf(d).getNextStartedActivity().getDataString());
        // Logged out, the register panel shows and the scan panel stays hidden until the account
        // is registered.
        assertEquals(View.VISIBLE, d.binding.layRegister.getVisibility());
        assertEquals(View.GONE, d.binding.layScan.getVisibility());
        // Logged out, Register starts LoginActivity instead of the registration page.
        tap(d, R.string.lbl_register);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeringForAnEventShowsTheScanPanel() throws Exception {
        EventDetailActivity d = detail(0);
        registerFor(d);
        // After registration the register panel hides, while the detail still lists both activity
        // rows.
        assertEquals(View.GONE, d.binding.layRegister.getVisibility());
        assertEquals(2, d.binding.layActivity.getChildCount());
    }

    @Test
    public void agendaShowsEachSession() {
        EventDetailActivity d = detail(0);
        tap(d, R.string.agenda);
        // next() asserts that the detail asked for AgendaActivity and then starts it with that
        // intent.
        AgendaActivity a = Jobs.next(d, AgendaActivity.class);
        // row() waits until the adapter holds more than one item and row 1 is bound.
        View row = row(a.binding.listAgenda, 1);
        assertEquals(2, a.binding.listAgenda.getAdapter().getItemCount());
        assertEquals("21 May 2026", text(row.findViewById(R.id.txtDate)));
        // Times are shown with seconds, as the session data gives them.
        assertEquals("14:00:00 - 15:00:00", text(row.findViewById(R.id.txtTime)));
        assertEquals("Chef Arun Chai", text(row.findViewById(R.id.txtName)));
        assertEquals("Spices of Asia", text(row.findViewById(R.id.txtTitle)));
        assertEquals("Room B2", text(row.findViewById(R.id.txtRoom)));
    }

    @Test
    public void exhibitorDetailShowsItsContactsAndBrochureOnlyWhenThereIsOne() {
        EventDetailActivity d = detail(0);
        tap(d, R.string.exhibitor);
        ExhibitorListActivity l = Jobs.next(d, ExhibitorListActivity.class);
        // The list shows the bare booth code; the detail adds the "Booth No." prefix.
        assertEquals("A01", text(row(l.binding.listExhbitor, 0).findViewById(R.id.txtBooth)));
        ExhibitorDetailActivity x = exhibitor(l, 0);
        assertEquals("Booth No. A01", text(x.binding.txtBoothNumber));
        assertEquals("Dried spices and curry pastes since 1985.", text(x.binding.txtAbout));
        assertEquals("12 Sukhumvit Rd, Bangkok", text(x.binding.txtCompanyAddress));
        assertEquals("+66 2 123 4567", text(x.binding.txtTel));
        assertEquals("+66 81 234 5678", text(x.binding.txtMobileNumber));
        assertEquals("+66 2 123 4568", text(x.binding.txtFax));
        assertEquals("sales@siamspices.example", text(x.binding.txtEmail));
        assertEquals("https://siamspices.example", text(x.binding.txtWebsite));
        Jobs.waitUntil(() -> bitmap(x.binding.imgLogo) != null && bitmap(x.binding.imgLogo).getWidth() == 160);
        assertTrue(x.binding.btnViewBrochure.isEnabled());
        // The second exhibitor has no brochure, so its button is disabled.
        assertFalse(exhibitor(l, 1).binding.btnViewBrochure.isEnabled());

        // An id the back end does not know, used to make the detail request fail.
        Exhibitor.ExhibitorsBean gone = new Exhibitor.ExhibitorsBean();
        gone.setId("999");
        // putExtras copies the list's own extras so the detail has the same event; the exhibitor
        // extra then replaces the list's with the unknown bean.
        ExhibitorDetailActivity failed = Jobs.start(ExhibitorDetailActivity.class, new Intent(Jobs.app(), ExhibitorDetailActivity.class)
                .putExtras(l.getIntent()).putExtra(l.getString(R.string.key_exhibitor), gone));
        // The back end's error text must appear somewhere in the window.
        Jobs.waitUntil(() -> !found(failed, "Unknown exhibitor").isEmpty());
        Jobs.click(failed.binding.btnViewBrochure);
        // With no detail loaded, tapping the brochure button starts nothing.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void brochureOpensOnlineThenSavesToDiskAndToTheCloud() throws Exception {
        EventDetailActivity d = detail(0);
        registerFor(d);
        tap(d, R.string.exhibitor);
        ExhibitorDetailActivity x = exhibitor(Jobs.next(d, ExhibitorListActivity.class), 0);
        PdfViewerActivity p = viewer(x);
        // Before any save the brochure shows in the WebView, not the PDF view.
        assertEquals(View.VISIBLE, p.binding.webView.getVisibility());
        assertEquals(View.GONE, p.binding.pdfview.getVisibility());
        String pdf = "http://api.example/files/siam_spices.pdf";
        // The brochure address is URL-encoded into the Google Docs viewer address: ':' becomes %3A
        // and '/' becomes %2F.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Fapi.example%2Ffiles%2Fsiam_spices.pdf",
                shadowOf(p.binding.webView).getLastLoadedUrl());
        // Choice 0 shares the link: the started chooser wraps an intent whose EXTRA_TEXT is the
        // brochure address.
        save(p, 0);
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pdf, share.getStringExtra(Intent.EXTRA_TEXT));
        // Choice 1 downloads the file; the viewer switches to the PDF view once the file is on
        // disk.
        save(p, 1);
        Jobs.waitUntil(() -> p.binding.pdfview.getVisibility() == View.VISIBLE);
        assertTrue(new File(p.brochuresBean.getBrocurePath()).exists());
        // The title ends with the page position, here page 1 of 3.
        assertTrue(text(p.binding.tvTitle), text(p.binding.tvTitle).endsWith(" 1/3"));
        // Opening the same brochure again goes straight to the saved file in the PDF view.
        PdfViewerActivity q = viewer(x);
        assertEquals(View.VISIBLE, q.binding.pdfview.getVisibility());
        save(q, 1);
        // Saving a file that is already on disk shows an alert instead of downloading again.
        assertEquals(q.getString(R.string.please_check_menu), Jobs.alertMessage());
        tap(d, R.string.lbl_scanned);
        // The scanned button opens a dialog; its brochure button leads to the brochure list.
        Jobs.click(Jobs.latestDialog().findViewById(R.id.btn_brochure));
        EBrochureListActivity e = Jobs.next(d, EBrochureListActivity.class);
        assertEquals("Siam Spices Co.", text(row(e.binding.listBrochure, 0).findViewById(R.id.txtName)));
    }

    @Test
    public void badgeShowsTheAccountWithAQrCodeOfItsSerial() throws Exception {
        EventDetailActivity d = detail(0);
        // Logs in with an account the back end already knows, rather than creating one.
        logIn(d, "anna@visitor.example", "anna1234");
        // Once the login result is handed back, the detail reloads and shows the scan panel for
        // this account.
        Jobs.waitUntil(() -> d.binding.layScan.getVisibility() == View.VISIBLE);
        tap(d, R.string.lbl_badge);
        BadgeActivity b = Jobs.next(d, BadgeActivity.class);
        // The QR code is drawn asynchronously, so the test waits for the bitmap first.
        Jobs.waitUntil(() -> bitmap(b.binding.imgQrcode) != null);
        assertEquals("Anna Berg", text(b.binding.txtName));
        assertEquals("Buyer", text(b.binding.txtPosition));
        assertEquals("Nordic Foods AB", text(b.binding.txtCompanyName));
        assertEquals("Sweden", text(b.binding.txtCountry));
        assertEquals("Visitor", text(b.binding.txtBadgeType));
        assertEquals("QP1-0001", text(b.binding.txtSerial));
        Jobs.overHttps("myBadge");
        Bitmap qr = bitmap(b.binding.imgQrcode);
        // Reads the ARGB pixels row by row, so the buffer holds width times height ints.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing turns the pixels into luminance, then into black and white with the hybrid
        // binarizer, and the QR reader decodes the result.
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        assertEquals("QP1-0001", new QRCodeReader().decode(bits).getText());
        Jobs.click(b.binding.imgQrcode);
        QrCodeDialog big = (QrCodeDialog) b.getSupportFragmentManager().findFragmentByTag("qrCodeDialog");
        assertTrue(big.getDialog().isShowing());
        // The enlarged dialog shows the same Bitmap instance, not a new rendering.
        assertSame(qr, bitmap(big.getDialog().findViewById(R.id.img_qrcode)));
    }

    @Test
    public void eventWithoutWebsiteHidesItAndOnlyASuccessAddressEndsRegistration() {
        // Row 1 is the second event, which has no website and only one activity.
        EventDetailActivity d = detail(1);
        logIn(d, "somchai@visitor.example", "somchai1234");
        assertEquals(View.GONE, d.binding.btnWebsite.getVisibility());
        assertEquals(1, d.binding.layActivity.getChildCount());
        assertEquals(View.VISIBLE, d.binding.layRegister.getVisibility());
        tap(d, R.string.lbl_register);
        RegisterEventActivity r = Jobs.next(d, RegisterEventActivity.class);
        // The address the registration page loaded first.
        String page = shadowOf(r.binding.webview).getLastLoadedUrl();
        // Loading the page's own address is not intercepted: the client returns false, shows no
        // alert and the screen stays open.
        assertFalse(r.binding.webview.getWebViewClient().shouldOverrideUrlLoading(r.binding.webview, page));
        // latestDialog() may be null here; instanceof is then false as well.
        assertFalse(Jobs.latestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(r.isFinishing());
    }

    @Test
    public void saveToCloudWhenLoggedOutShowsTheBackEndsMessage() {
        EventDetailActivity d = detail(0);
        tap(d, R.string.exhibitor);
        PdfViewerActivity p = viewer(exhibitor(Jobs.next(d, ExhibitorListActivity.class), 0));
        // Choice 2 saves to the cloud; logged out, the back end refuses the save.
        save(p, 2);
        // The refusal text appears among the window's views.
        Jobs.waitUntil(() -> !found(p, "Unknown account").isEmpty());
        // The choices dialog must not still be showing once the message is up.
        assertFalse(Jobs.latestDialog() instanceof androidx.appcompat.app.AlertDialog && Jobs.latestDialog().isShowing());
    }

    /** Opens the launcher and taps the event at the given row; waits for the detail to load. */
    static EventDetailActivity detail(int position) {
        // Each call starts a new event list, so the row positions are those of the back end's
        // list.
        EventListActivity list = Jobs.start(EventListActivity.class, new Intent(Jobs.app(), EventListActivity.class));
        Jobs.click(row(list.binding.listEvent, position));
        EventDetailActivity d = Jobs.next(list, EventDetailActivity.class);
        // A non-null registration address means the detail request has finished.
        Jobs.waitUntil(() -> d.eventDetailBean.getUrlRegister() != null);
        return d;
    }

    /** From a logged-out detail: Register, then log in (or create a fresh account when email is null). */
    static void logIn(EventDetailActivity d, String email, String password) {
        tap(d, R.string.lbl_register);
        Intent toLogin = shadowOf(d).getNextStartedActivity();
        LoginActivity login = Jobs.start(LoginActivity.class, toLogin);
        // The form is the login screen itself unless a new account is to be made.
        Activity form = login;
        Intent toForm = null;
        // A null email means a new account is created on the account form.
        if (email == null) {
            tap(login, R.string.lbl_create_account);
            toForm = shadowOf(login).getNextStartedActivity();
            form = Jobs.start(RegisterActivity.class, toForm);
        }
        ((TextView) form.findViewById(R.id.edtEmail)).setText(email == null ? Jobs.uniqueEmail() : email);
        ((TextView) form.findViewById(R.id.edtPassword)).setText(email == null ? "secret1" : password);
        // The form button is Register on the account form and Login on the login screen.
        tap(form, email == null ? R.string.lbl_register : R.string.lbl_login);
        // A form finishes only when the back end accepts it.
        Jobs.waitUntil(form::isFinishing);
        // Results go back in stack order: first from the account form to the login screen, then
        // from the login screen to the detail.
        if (toForm != null) back(login, toForm, form);
        back(d, toLogin, login);
        String account = "account_id=" + User.UserBean.getInstance(d).getAccountID();
        // The detail rebuilds the registration address for the stored user, e.g. account id 42
        // gives an address ending "account_id=42".
        Jobs.waitUntil(() -> d.eventDetailBean.getUrlRegister().endsWith(account));
    }

    /** A fresh account registers for the event through its registration page. */
    static void registerFor(EventDetailActivity d) throws Exception {
        logIn(d, null, null);
        // A new account is logged in but not yet registered, so Register is still shown.
        assertEquals(View.VISIBLE, d.binding.layRegister.getVisibility());
        tap(d, R.string.lbl_register);
        Intent toPage = shadowOf(d).getNextStartedActivity();
        RegisterEventActivity r = Jobs.start(RegisterEventActivity.class, toPage);
        URL page = new URL(shadowOf(r.binding.webview).getLastLoadedUrl());
        // The page must have loaded exactly the address the detail built.
        assertEquals(d.eventDetailBean.getUrlRegister(), page.toString());
        // Posts to /quickpass/register on the page's host; setDoOutput makes HttpURLConnection
        // send a POST.
        HttpURLConnection submit = (HttpURLConnection) new URL(page, "/quickpass/register").openConnection();
        // Redirects are not followed, so the Location header can be read.
        submit.setInstanceFollowRedirects(false);
        submit.setDoOutput(true);
        // The form body is the page's own query string, which holds the account_id parameter.
        submit.getOutputStream().write(page.getQuery().getBytes());
        // Resolves the Location against the page, so a relative path gets the page's host.
        String next = new URL(page, submit.getHeaderField("Location")).toString();
        // The client intercepts the address the server redirects to, returns true and shows the
        // success alert.
        assertTrue(r.binding.webview.getWebViewClient().shouldOverrideUrlLoading(r.binding.webview, next));
        assertEquals(r.getString(R.string.register_success), Jobs.alertMessage());
        Jobs.clickAlert(DialogInterface.BUTTON_POSITIVE);
        // Confirming the alert finishes the page with RESULT_OK.
        assertEquals(RESULT_OK, shadowOf(r).getResultCode());
        back(d, toPage, r);
        // With RESULT_OK the detail reloads and shows the scan panel.
        Jobs.waitUntil(() -> d.binding.layScan.getVisibility() == View.VISIBLE);
    }

    static ExhibitorDetailActivity exhibitor(ExhibitorListActivity l, int position) {
        Jobs.click(row(l.binding.listExhbitor, position));
        ExhibitorDetailActivity x = Jobs.next(l, ExhibitorDetailActivity.class);
        // A non-null exhibitorsBeanDetail means the exhibitor request has finished.
        Jobs.waitUntil(() -> x.exhibitorsBeanDetail != null);
        return x;
    }

    static PdfViewerActivity viewer(ExhibitorDetailActivity x) {
        Jobs.click(x.binding.btnViewBrochure);
        return Jobs.next(x, PdfViewerActivity.class);
    }

    /** Menu Save, then the choice at the given index. */
    static void save(PdfViewerActivity p, int which) {
        // Clicks the Save menu item by its id, then idles so that the choices dialog is shown.
        shadowOf(p).clickMenuItem(10000);
        Jobs.idle();
        androidx.appcompat.app.AlertDialog choices = (androidx.appcompat.app.AlertDialog) Jobs.latestDialog();
        // Both the position and the id are the choice index; the view argument is null.
        choices.getListView().performItemClick(null, which, which);
        Jobs.idle();
    }

    /** Hands the finished screen's result to the screen that started it, as the host would. */
    static void back(Activity host, Intent started, Activity done) {
        assertTrue(done.isFinishing());
        // Delivers the finished screen's result code to the host, with no data intent.
        shadowOf(host).receiveResult(started, shadowOf(done).getResultCode(), null);
        Jobs.idle();
    }

    static View row(RecyclerView list, int position) {
        // Waits for both the adapter's custom count and a bound holder, because a holder may not
        // exist yet even once data has arrived.
        Jobs.waitUntil(() -> ((BaseRecyclerViewAdapter<?>) list.getAdapter()).getCustomItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ArrayList<View> found(Activity a, String text) {
        ArrayList<View> views = new ArrayList<>();
        // The platform collects every view in the window whose text contains the given text,
        // ignoring case.
        a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /** Taps the shown button with the given label. */
    static void tap(Activity a, int label) {
        // Views that only show the same label, such as text views, are skipped; only a Button is
        // tapped.
        for (View v : found(a, a.getString(label))) {
            if (v instanceof Button) {
                Jobs.click(v);
                return;
            }
        }
        // No Button with the label means the screen is not in the expected state.
        throw new AssertionError("no button " + a.getString(label));
    }

    static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    static Bitmap bitmap(View view) {
        // Returns null when the drawable is missing or is not a BitmapDrawable.
        return ((ImageView) view).getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() : null;
    }
}
