/*
 * Robolectric tests for scanning and for the lists that scanning fills: contacts, brochures and
 * visited exhibitors. Each test starts from a new account registered through EventJobsTest's
 * helpers, grants the camera, and gives ScanActivity a decoded code through handleResult, so no
 * camera is used. A scanned badge shows a popup with the visitor, an exhibitor code opens that
 * exhibitor, and an unknown code shows a not-found alert. The list tests then open their list from
 * the scanned dialog, check the first row, open its detail and remove the row after a confirming
 * answer.
 */
package com.dordefen.quickpass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemBrochureBinding;
import com.dordefen.quickpass.databinding.ItemContactBinding;
import com.dordefen.quickpass.databinding.ItemVisitedBinding;
import com.dordefen.quickpass.model.Contact;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.utilities.ViewHolder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /** A fresh account, logged in and registered for event 1 as the event jobs do it. */
    static EventDetailActivity registeredVisitor() throws Exception {
        // Runs the event tests' path: open event row 0, create an account and register it for the
        // event.
        EventDetailActivity detail = EventJobsTest.detail(0);
        EventJobsTest.registerFor(detail);
        return detail;
    }

    static ScanActivity scanner(EventDetailActivity detail) {
        // The camera is granted first; otherwise the scanner asks for permission and attaches no
        // scanner view.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Child 0 of the scan panel opens the scanner and child 1 the scanned lists.
        Jobs.click(detail.binding.layScan.getChildAt(0));
        return Jobs.next(detail, ScanActivity.class);
    }

    static void scan(ScanActivity scan, String code) {
        // Hands the scanner a QR result directly; the raw bytes and result points are null.
        scan.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    static Dialog popup() {
        Dialog d = Jobs.latestDialog();
        // The latest dialog counts as the popup only while it is showing and has an OK button;
        // otherwise this returns null.
        return d != null && d.isShowing() && d.findViewById(R.id.btnOk) != null ? d : null;
    }

    /** A registered visitor who scanned one code; returns the event's detail. */
    static EventDetailActivity scanned(String code) throws Exception {
        EventDetailActivity detail = registeredVisitor();
        ScanActivity scan = scanner(detail);
        scan(scan, code);
        // A badge code shows the popup, while an exhibitor code starts a screen; either one ends
        // the wait.
        Jobs.waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null || popup() != null);
        // Consumes any started intent so that the later next() call sees only the list screen.
        shadowOf(scan).getNextStartedActivity();
        return detail;
    }

    static <T extends Activity> T scannedList(EventDetailActivity detail, int choice, Class<T> type) {
        Jobs.click(detail.binding.layScan.getChildAt(1));
        // choice is the id of the dialog button that picks the list.
        Jobs.click(Jobs.latestDialog().findViewById(choice));
        return Jobs.next(detail, type);
    }

    @SuppressWarnings("unchecked")
    static <B> B row(RecyclerView list) {
        // Gives row 0's binding cast to the caller's type; a wrong type fails with
        // ClassCastException where it is used.
        return (B) ((ViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
    }

    static void answer(int which) {
        ((AlertDialog) Jobs.latestDialog()).getButton(which).performClick();
        Jobs.idle();
    }

    static ExhibitorDetailActivity openExhibitor(Activity from) {
        ExhibitorDetailActivity exhibitor = Jobs.next(from, ExhibitorDetailActivity.class);
        Jobs.waitUntil(() -> exhibitor.exhibitorsBeanDetail != null);
        return exhibitor;
    }

    @Test
    public void scanBadgeShowsVisitorCatalogueOpensExhibitorUnknownIsNotFound() throws Exception {
        ScanActivity scan = scanner(registeredVisitor());
        // The scanner view is the first child of the scan area.
        assertEquals(scan.scannerView, scan.binding.contentScan.getChildAt(0));
        scan(scan, "QP1-0001");
        Jobs.waitUntil(() -> popup() != null);
        Dialog popup = popup();
        assertEquals("Anna Berg", ((TextView) popup.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Nordic Foods AB", ((TextView) popup.findViewById(R.id.txtCompany)).getText().toString());
        // The scan was sent to the back end over https.
        Jobs.overHttps("sendScan");
        Jobs.click(popup.findViewById(R.id.btnOk));
        // OK closes the popup so that the next scan can show its result.
        assertFalse(popup.isShowing());
        scan(scan, "CAT-101");
        // CAT-101 starts the exhibitor detail instead of showing a popup.
        Jobs.waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("Dried spices and curry pastes since 1985.", openExhibitor(scan).binding.txtAbout.getText().toString());
        scan(scan, "NOPE-1");
        assertEquals(scan.getString(R.string.scan_not_found), Jobs.alertMessage());
    }

    @Test
    public void scannerNeedsCameraPermissionAndFailedScanShowsMessage() {
        // An empty event bean, with no logged-in account.
        Intent intent = new Intent(Jobs.app(), ScanActivity.class)
                .putExtra(Jobs.app().getString(R.string.key_event), new Event.EventListsBean());
        // Builds a new activity for each answer, first denied and then granted.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            ActivityController<ScanActivity> c = Robolectric.buildActivity(ScanActivity.class, intent).setup();
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
            // The result arrives while paused; on resume the scanner attaches only if the camera
            // was granted, giving 1 child or 0.
            c.pause();
            c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
            c.resume();
            assertEquals(answer == PackageManager.PERMISSION_GRANTED ? 1 : 0, c.get().binding.contentScan.getChildCount());
            // Tears each activity down before the next round.
            c.pause().stop().destroy();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Jobs.start(ScanActivity.class, intent);
        scan(scan, "QP1-0001");
        // With no account, the back end refuses the scan and its message is shown in an alert.
        assertEquals("Unknown account", Jobs.alertMessage());
        Jobs.clickAlert(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void scannedContactsShowDetailCallMailAndRemoveAfterYes() throws Exception {
        ContactListActivity list = scannedList(scanned("QP1-0001"), R.id.btn_contact, ContactListActivity.class);
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 1);
        ItemContactBinding row = row(list.binding.listContact);
        assertEquals("Anna Berg", row.txtName.getText().toString());
        // The scan time has the form "21 May 2026 14:00:00".
        assertTrue(row.txtDate.getText().toString().matches("\\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // The class name shows that Picasso has set the profile image.
        Jobs.waitUntil(() -> row.imgProfile.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        Jobs.click(row.btnRemove);
        // Answering No keeps the contact, so the count is still 1 later on.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Jobs.click(row.item);
        ContactDetailActivity contact = Jobs.next(list, ContactDetailActivity.class);
        Jobs.waitUntil(() -> contact.binding.txtEmail.length() > 0);
        assertEquals("Nordic Foods AB", contact.binding.txtCompanyName.getText().toString());
        contact.onClickCall(null);
        // Calling opens a tel: address with the contact's number.
        assertEquals("tel:+46 70 123 4567", shadowOf(contact).getNextStartedActivity().getData().toString());
        contact.onClickEmail(null);
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        // Email starts a chooser wrapping a mailto intent whose address is the contact's.
        assertEquals("anna@visitor.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        assertEquals(1, list.adapter.getCustomItemCount());
        Jobs.click(row.btnRemove);
        answer(DialogInterface.BUTTON_POSITIVE);
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 0);
        // With no contacts left the custom count is 0, while the adapter still reports one item.
        assertEquals(1, list.binding.listContact.getAdapter().getItemCount());
    }

    @Test
    public void contactWithoutNumberOrEmailGivesToasts() {
        // A contact bean with no number and no email.
        ContactDetailActivity contact = Jobs.start(ContactDetailActivity.class, new Intent(Jobs.app(), ContactDetailActivity.class)
                .putExtra(Jobs.app().getString(R.string.key_contact), new Contact.ContactsBean())
                .putExtra(Jobs.app().getString(R.string.key_event), new Event.EventListsBean()));
        contact.onClickCall(null);
        assertEquals(contact.getString(R.string.contact_no_not_found), ShadowToast.getTextOfLatestToast());
        contact.onClickEmail(null);
        assertEquals(contact.getString(R.string.email_not_found), ShadowToast.getTextOfLatestToast());
        // Neither button starts a screen; only toasts are shown.
        assertEquals(null, shadowOf(contact).getNextStartedActivity());
    }

    @Test
    public void scannedBrochuresOpenExhibitorAndRemoveDeletesLocalFile() throws Exception {
        EBrochureListActivity list = scannedList(scanned("CAT-101"), R.id.btn_brochure, EBrochureListActivity.class);
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 1);
        ItemBrochureBinding row = row(list.binding.listBrochure);
        assertEquals("Siam Spices Co.", row.txtName.getText().toString());
        Jobs.click(row.item);
        assertEquals("+66 2 123 4567", openExhibitor(list).binding.txtTel.getText().toString());
        // A file in the cache dir named after the brochure; createNewFile returns true only if it
        // did not exist yet.
        File file = new File(list.getCacheDir(), "siam_spices.pdf");
        assertTrue(file.createNewFile());
        Jobs.click(row.btnRemove);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Removing the row also deletes that local file.
        assertFalse(file.exists());
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 0);
    }

    @Test
    public void visitedExhibitorsOpenExhibitorAndRemoveAfterYes() throws Exception {
        // CAT-102 records a visit to a second exhibitor.
        VisitedActivity list = scannedList(scanned("CAT-102"), R.id.btn_visited, VisitedActivity.class);
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 1);
        ItemVisitedBinding row = row(list.binding.listVisited);
        assertEquals("Green Farm Ltd.", row.txtName.getText().toString());
        Jobs.click(row.item);
        assertEquals("Organic vegetables.", openExhibitor(list).binding.txtAbout.getText().toString());
        Jobs.click(row.btnRemove);
        answer(DialogInterface.BUTTON_POSITIVE);
        Jobs.waitUntil(() -> list.adapter.getCustomItemCount() == 0);
        // Both the visited list request and the removal went to the back end over https.
        Jobs.overHttps("visitedExhibitor", "removeVisitedEX");
    }
}
