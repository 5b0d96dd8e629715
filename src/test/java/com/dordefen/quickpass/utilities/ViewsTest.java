/*
 * Robolectric tests for small view and logging helpers: the log level filter, the image picker's
 * permission dialogs and callbacks, two views that size themselves by a width-to-height ratio, and
 * a floating button behaviour tied to the app bar. Each test works against a LoginActivity built
 * in setUp, which serves as context and permission host. Gallery listeners append each handed-on
 * type to the shared calls buffer, so assertions read the whole sequence in order.
 */
package com.dordefen.quickpass.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.view.activity.LoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Grows through a test and is never cleared within it, so expected strings build up, e.g. "2",
     * then "21", then "210"; JUnit makes a new instance per test, so each test starts empty.
     */
    final StringBuilder calls = new StringBuilder();
    Activity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the global level, emits one message at each of the five levels under tag "tw" and
     * returns the android.util.Log priority numbers that reached the log, concatenated. ShadowLog
     * is cleared first so only these five calls count, and the level is put back to ALL so later
     * tests are not silenced.
     */
    String levels(int level) {
        TWLog.LOG_LEVEL = level;
        ShadowLog.clear();
        TWLog.v("tw", "m");
        TWLog.d("tw", "m");
        TWLog.i("tw", "m");
        TWLog.w("tw", "m");
        TWLog.e("tw", "m");
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tw")) s.append(item.type);
        TWLog.LOG_LEVEL = TWLog.ALL;
        return s.toString();
    }

    @Test
    public void twLogWritesEveryLevelOnAllAndOnlyTheChosenOneOtherwise() {
        // ALL lets every priority through in order, "23456"; a single level such as WARN lets only
        // that priority through, not WARN and above, and DISABLE lets none.
        assertEquals("" + Log.VERBOSE + Log.DEBUG + Log.INFO + Log.WARN + Log.ERROR, levels(TWLog.ALL));
        assertEquals("" + Log.WARN, levels(TWLog.WARN));
        assertEquals("" + Log.VERBOSE, levels(TWLog.VERBOSE));
        assertEquals("", levels(TWLog.DISABLE));
    }

    /**
     * Creating the gallery starts its permission check at once, which is why the rationale dialog
     * is already showing right after this returns.
     */
    ImageGallery gallery(int type) {
        ImageGallery gallery = new ImageGallery(a, type);
        gallery.setOnImageGalleryListener(t -> calls.append(t));
        return gallery;
    }

    /**
     * Checks the latest dialog's text, presses OK, then drains the main looper so the permission
     * request or settings launch that OK triggers has happened before the caller asserts.
     */
    void allowDialogOk(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageGalleryAsksThenHandsOnGrantedOrOpensSettingsAfterDenial() {
        ImageGallery asked = gallery(ImageGallery.GALLERY);
        assertEquals("", calls.toString());
        allowDialogOk(R.string.allow_gallery);
        assertEquals(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_GALLERY, shadowOf(a).getLastRequestedPermission().requestCode);
        asked.onRequestPermissionsResult(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_GALLERY,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted answer hands the gallery's type on to the listener.
        assertEquals("2", calls.toString());

        asked = gallery(ImageGallery.TAKE_PHOTO);
        allowDialogOk(R.string.allow_camera);
        assertEquals(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO, shadowOf(a).getLastRequestedPermission().requestCode);
        // An interrupted request answers with empty arrays: nothing is granted.
        asked.onRequestPermissionsResult(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO, new String[0], new int[0]);
        // The same empty answer under the ALL code also hands nothing on.
        asked.onRequestPermissionsResult(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_ALL, new String[0], new int[0]);
        assertEquals("2", calls.toString());
        asked.onRequestPermissionsResult(ImageGallery.REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());
        // After a real denial, a new gallery's rationale OK opens this app's details page in
        // system settings instead of asking again; both camera-needing types behave this way.
        for (int type : new int[]{ImageGallery.TAKE_PHOTO, ImageGallery.ALL}) {
            gallery(type);
            allowDialogOk(type == ImageGallery.ALL ? R.string.allow_camera_gallery : R.string.allow_camera);
            Intent settings = shadowOf(a).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + a.getPackageName(), settings.getData().toString());
        }

        // With camera granted, the two new galleries together add "1"; once storage is granted as
        // well, an ALL gallery adds "0".
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        gallery(ImageGallery.TAKE_PHOTO);
        gallery(ImageGallery.ALL);
        assertEquals("21", calls.toString());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery(ImageGallery.ALL);
        assertEquals("210", calls.toString());
    }

    /**
     * Ratio values are passed as strings, as they would come from layout XML.
     */
    AttributeSet ratio(String width, String height) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.ratioWidth, width).addAttribute(R.attr.ratioHeight, height).build();
    }

    @Test
    public void ratioViewsSizeThemselvesFromTheirAttributes() {
        // The view keeps the column's width, 320 px on Robolectric's default screen, and ignores
        // the fixed 10 px height: 320 * 9 / 16 = 180.
        ScaleView scale = new ScaleView(a, ratio("16", "9"));
        LinearLayout column = new LinearLayout(a);
        column.addView(scale, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
        a.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(320, scale.getWidth());
        assertEquals(180, scale.getHeight());
        // A height that is no whole number of pixels settles too.
        scale.ratioWidth = 3;
        scale.ratioHeight = 1;
        scale.requestLayout();
        // Layout runs one task at a time, capped at 100, so a view that kept requesting layout
        // fails the idle check below instead of hanging the test.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // 320 / 3 = 106.67, truncated to 106.
        assertEquals(106, scale.getHeight());

        FixedAspectRatioFrameLayout frame = new FixedAspectRatioFrameLayout(a, ratio("16", "9"));
        // Exact width 1000 with at most 1000 in height keeps the width: 1000 * 9 / 16 = 562.5,
        // truncated to 562.
        frame.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals("1000x562", frame.getMeasuredWidth() + "x" + frame.getMeasuredHeight());
        // An exact height of 400 is too small for the width's ratio, so height wins: 400 * 16 / 9
        // = 711.1, giving 711x400.
        frame.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        assertEquals("711x400", frame.getMeasuredWidth() + "x" + frame.getMeasuredHeight());
        // Without ratio attributes the frame comes out square, 300x300 from 300 by 500.
        frame = new FixedAspectRatioFrameLayout(a);
        frame.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        assertEquals("300x300", frame.getMeasuredWidth() + "x" + frame.getMeasuredHeight());
    }

    @Test
    public void fabSlidesDownAsTheAppBarCollapses() {
        CoordinatorLayout parent = new CoordinatorLayout(a);
        AppBarLayout appBar = new AppBarLayout(a);
        FloatingActionButton fab = new FloatingActionButton(a);
        // A 56 px button plus a 16 px bottom margin gives a full travel of 72 px.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(56, 56);
        lp.bottomMargin = 16;
        parent.addView(appBar);
        parent.addView(fab, lp);
        fab.layout(0, 0, 56, 56);
        ScrollingFABBehavior behavior = new ScrollingFABBehavior(a, null);
        // The behaviour depends on an AppBarLayout only, not on any other view.
        assertTrue(behavior.layoutDependsOn(parent, fab, appBar));
        assertFalse(behavior.layoutDependsOn(parent, fab, new View(a)));
        int toolbar = Utils.getToolbarHeight(a);
        assertTrue(toolbar > 0);
        // Half the toolbar height scrolled away moves the button down half its travel, 36 px;
        // fully collapsed it moves all 72 px.
        appBar.setY(-toolbar / 2f);
        behavior.onDependentViewChanged(parent, fab, appBar);
        assertEquals(36f, fab.getTranslationY(), 0.01f);
        appBar.setY(-toolbar);
        behavior.onDependentViewChanged(parent, fab, appBar);
        assertEquals(72f, fab.getTranslationY(), 0.01f);
    }
}
