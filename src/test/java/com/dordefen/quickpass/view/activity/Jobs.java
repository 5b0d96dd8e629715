package com.dordefen.quickpass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.dordefen.quickpass.backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job tests share: the back end stand-in, starting screens as the app starts them, and
 * waiting for the back end's answers on the main looper.
 */
final class Jobs {
    private Jobs() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Every screen start goes through here, so the back end is up before the first request.
        BackendServer.startOnce();
        // setup() runs create, start and resume, and idling then runs any work those posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that the given activity asked for, as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails with the intent in the message if nothing, or a different screen, was
        // started.
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most about ten seconds. */
    static void waitUntil(BooleanSupplier condition) {
        // 400 rounds of 25 ms come to about ten seconds, and the sleeps give the back end's
        // threads time to answer between idles.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A condition met after the last round still passes, and a failure reports here.
        idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Asserts that the back end took the latest call of each endpoint over https. */
    static void overHttps(String... endpoints) {
        for (String endpoint : endpoints)
            assertEquals(endpoint, "https", System.getProperty("backend.scheme." + endpoint));
    }

    /** Waits for a shown alert and returns its message. */
    static String alertMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    static void clickAlert(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    static void setText(TextView view, String text) {
        view.setText(text);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String uniqueEmail() {
        // nanoTime keeps each new account's email distinct within a run.
        return "visitor" + System.nanoTime() + "@mail.example";
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
