/*
 * Exercises Help and Langauge: date conversions in English and after switching to Thai, with and
 * without the ICT flag; the stored language and its broadcast; email and emptiness checks; the
 * sample-size rule; and photo resizing. The date asserts rely on the JVM's default zone being
 * seven hours ahead of GMT, as the epoch-0 case printing 07:00 shows.
 */
package com.dordefen.quickpass.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.view.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    static final String SERVER = "yyyy-MM-dd HH:mm:ss";
    /**
     * A one-element array, so the anonymous receiver can count into it.
     */
    final int[] broadcasts = {0};

    @Test
    public void languageIsStoredOnceAndDatesShiftTheYearOnlyForThai() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter(a.getString(R.string.notiLanguage)));
        long may20 = 1779242400000L; // 2026-05-20 09:00:00 GMT+07:00
        // Calendar months start at 0, so 5 is June; the time is built in the default zone.
        long june1 = new GregorianCalendar(2026, 5, 1, 8, 5).getTimeInMillis();

        new Langauge().setLanguage(a, "en");
        // Choosing en from the start stores no key and sends no broadcast.
        assertFalse(a.getSharedPreferences("keyLanguage", 0).contains("keyLanguage"));
        assertEquals(0, broadcasts[0]);
        assertEquals("20/05/2026 09:00", Help.convertDateFromFormatToFormat(a, "2026-05-20 09:00:00", SERVER, "dd/MM/yyyy HH:mm"));
        // The month argument is zero-based here too: 5 prints as 06.
        assertEquals("2026-06-01 08:05", Help.convertDateToFormat(a, 2026, 5, 1, 8, 5, "yyyy-MM-dd HH:mm", false));
        assertEquals(june1, Help.dateStringToMillisecond(a, "2026-06-01 08:05", "yyyy-MM-dd HH:mm", false));
        assertEquals(may20, Help.convertDateStringToMillisecond(a, "2026-05-20 09:00:00", SERVER, false));
        assertEquals("2026-05-20 09:00", Help.convertTimemillisecondToString(may20, "yyyy-MM-dd HH:mm", a));
        // Text that does not parse gives 0. Formatting that epoch instant in the default zone
        // gives 07:00 on 1 January 1970.
        assertEquals(0, Help.dateStringToMillisecond(a, "soon", SERVER, false));
        assertEquals("01/01/1970 07:00", Help.convertDateFromFormatToFormat(a, "soon", SERVER, "dd/MM/yyyy HH:mm"));
        // The ICT flag formats and parses in Indochina time.
        SimpleDateFormat bangkok = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        bangkok.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        assertEquals(bangkok.format(june1), Help.convertDateToFormat(a, 2026, 5, 1, 8, 5, "yyyy-MM-dd HH:mm", true));
        // With the flag set, 09:00 read as Bangkok time is the same instant as may20.
        assertEquals(may20, Help.dateStringToMillisecond(a, "2026-05-20 09:00", "yyyy-MM-dd HH:mm", true));

        new Langauge().setLanguage(a, "th");
        // LocalBroadcastManager delivers on the main looper, so the looper must run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("th", a.getSharedPreferences("keyLanguage", 0).getString("keyLanguage", ""));
        assertEquals(1, broadcasts[0]);
        // Setting the language that is already stored sends no second broadcast.
        new Langauge().setLanguage(a, "th");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts[0]);
        // Thai output adds 543 to the year: 2026 + 543 = 2569.
        assertEquals("2569-06-01 08:05", Help.convertDateToFormat(a, 2026, 5, 1, 8, 5, "yyyy-MM-dd HH:mm", false));
        // Parsing takes the 543 back off, so the Thai-year string returns the same instant.
        assertEquals(june1, Help.dateStringToMillisecond(a, "2569-06-01 08:05", "yyyy-MM-dd HH:mm", false));
        assertEquals("2569-05-20 09:00", Help.convertTimemillisecondToString(may20, "yyyy-MM-dd HH:mm", a));
        assertEquals(may20, Help.convertDateStringToMillisecond(a, "2569-05-20 09:00:00", SERVER, false));
        // This conversion keeps the Gregorian year even under Thai.
        assertEquals("20/05/2026 09:00", Help.convertDateFromFormatToFormat(a, "2026-05-20 09:00:00", SERVER, "dd/MM/yyyy HH:mm"));
    }

    @Test
    public void emailEmptinessAndSampleSizeRules() {
        // A domain without a dot is rejected, and empty or null input gives false rather than an
        // exception.
        assertTrue(Help.isValidEmail("anna@visitor.example"));
        assertFalse(Help.isValidEmail("anna@visitor"));
        assertFalse(Help.isValidEmail(""));
        assertFalse(Help.isValidEmail(null));
        // Whitespace alone counts as empty; any other character does not.
        assertTrue(Help.isStringEmpty(" \t"));
        assertFalse(Help.isStringEmpty(" a "));
        // The expected values match the smaller of the two size ratios as a whole number, never
        // below 1. 4000/800 and 3000/600 both give 5. 800/800 gives 1 even though 3000/100 is 30.
        // 900/800 = 1.125 gives 1.
        assertEquals(5, Help.calculateInSampleSize(800, 600, 4000, 3000));
        assertEquals(1, Help.calculateInSampleSize(800, 600, 100, 50));
        assertEquals(1, Help.calculateInSampleSize(800, 100, 800, 3000));
        assertEquals(1, Help.calculateInSampleSize(800, 600, 900, 675));
    }

    @Test
    public void resizedPortraitPhotosStayPortrait() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Asking for 300 shrinks the 600x800 photo to 300x400, keeping its 3:4 portrait shape.
        Bitmap smaller = Help.resizeImage(Uri.fromFile(photo), 300, 90);
        assertEquals("300x400", smaller.getWidth() + "x" + smaller.getHeight());
        // A limit above both sides leaves the photo at its own size; it is not enlarged.
        Bitmap kept = Help.resizeImage(Uri.fromFile(photo), 1000, 90);
        assertEquals("600x800", kept.getWidth() + "x" + kept.getHeight());
    }
}
