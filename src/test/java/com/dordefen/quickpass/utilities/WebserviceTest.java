/*
 * Robolectric tests of the Webservice request wrapper against a local backend: parsing and caching
 * a success, replaying it offline, failing when offline with nothing cached, and the ways a
 * failure result is shown or handed on raw. Each test posts through the helper, which polls the
 * main looper until the listener's onFinal fires, then inspects what the listener captured, the
 * shared-preferences cache, the latest dialog or the current snackbar. BackendServer.startOnce
 * runs before each activity is built.
 */
package com.dordefen.quickpass.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.backend.BackendServer;
import com.dordefen.quickpass.view.activity.LoginActivity;
import com.dordefen.quickpass.webservice.EventListSV;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebserviceTest {
    /**
     * Most requests use this https base; others go to http URLs on the same host.
     */
    static final String API = "https://api.example/quickpass/quickpass/";
    Activity host;

    /**
     * Captures the fail message, the result body as text and whether onFinal ran; post stops
     * polling on done, so onFinal must fire on every path, failures included.
     */
    static class Calls extends RequestHandleListener {
        String failed, got;
        boolean done;
        public void onBegin() {
        }
        public void onFail(String message) {
            failed = message;
        }
        public void onComplete(byte[] result) {
            got = new String(result);
        }
        public void onFinal() {
            done = true;
        }
    }

    @Before
    public void setUp() {
        BackendServer.startOnce();
        host = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Takes alternating key and value strings as parameters. Polls up to 400 times with 25 ms
     * sleeps, about ten seconds, idling the main looper each time so posted callbacks run, then
     * idles once more for anything posted alongside onFinal.
     */
    Calls post(Webservice sv, String url, String... pairs) throws Exception {
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        Calls calls = new Calls();
        sv.postRequest(url, params, calls);
        for (int i = 0; i < 400 && !calls.done; i++, Thread.sleep(25)) shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.done);
        return calls;
    }

    /**
     * Preference file and entry are both named by the cookie key; an absent entry reads as "".
     */
    String cached(String key) {
        return host.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Dismisses the alert with OK after reading it, so a later call sees a fresh dialog.
     */
    String alert() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    /**
     * Passing null means no active network at all; a disconnected WiFi info is the other offline
     * case.
     */
    void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void successIsParsedCachedUnderKeyAndReplayedOffline() throws Exception {
        EventListSV online = new EventListSV(host);
        online.setKeyCookie("events");
        Calls calls = post(online, "http://api.example/quickpass/quickpass/listEvent");
        assertNull(calls.failed);
        assertFalse(online.event.getEventLists().isEmpty());
        // The cache holds the raw body exactly as received.
        assertEquals(calls.got, cached("events"));

        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        EventListSV offline = new EventListSV(host);
        offline.setKeyCookie("events");
        // Offline with a cached entry, the request reports the cached body as a success, parses it
        // alike and shows no dialog.
        Calls replay = post(offline, "http://api.example/quickpass/quickpass/listEvent");
        assertEquals(calls.got, replay.got);
        assertEquals(online.event.getEventLists().size(), offline.event.getEventLists().size());
        assertNull(replay.failed);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineWithoutCachedReplyFailsAndAsksForInternet() throws Exception {
        String noInternet = host.getString(R.string.no_internet);
        // Both offline forms fail with the no_internet text and show it as an alert, with or
        // without a cookie key.
        network(null);
        Webservice neverCached = new Webservice(host);
        neverCached.setKeyCookie("never");
        Calls calls = post(neverCached, API + "listCountry");
        assertEquals(noInternet, calls.failed);
        assertNull(calls.got);
        assertEquals(noInternet, alert());

        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        calls = post(new Webservice(host), API + "listCountry");
        assertEquals(noInternet, calls.failed);
        assertEquals(noInternet, alert());
    }

    @Test
    public void failResultShowsDescByErrorTypeOrIsHandedOn() throws Exception {
        Webservice sv = new Webservice(host);
        sv.setKeyCookie("login");
        String[] wrong = {"email", "anna@visitor.example", "password", "wrong"};
        // By default a fail result's message goes to a snackbar, not a dialog.
        Calls calls = post(sv, API + "Login", wrong);
        assertEquals("Wrong password", calls.failed);
        assertNull(calls.got);
        assertEquals("Wrong password", SnackbarManager.getCurrentSnackbar().getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        SnackbarManager.dismiss();
        sv.setShowErrorAlert();
        assertEquals("Wrong password", post(sv, API + "Login", wrong).failed);
        assertEquals("Wrong password", alert());

        // With no error display the fail still reaches the listener but no new dialog is shown.
        sv.setShowErrorNone();
        int shown = ShadowDialog.getShownDialogs().size();
        assertEquals("Wrong password", post(sv, API + "Login", wrong).failed);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Ignoring fails hands the fail body to onComplete as a result, yet nothing is cached.
        sv.setIsNotMindFail();
        calls = post(sv, API + "Login", wrong);
        assertNull(calls.failed);
        assertTrue(calls.got.contains("Wrong password"));
        assertEquals("", cached("login"));
    }

    @Test
    public void bodyThatIsNotJsonAndHttpFailureShowTheirError() throws Exception {
        Webservice sv = new Webservice(host);
        sv.setKeyCookie("png");
        sv.setShowErrorAlert();
        // A body that is not JSON fails with a parse message, shown as the alert; an HTTP 404
        // fails with its reason phrase.
        Calls calls = post(sv, "http://api.example/files/event_food.png");
        assertNotNull(calls.failed);
        assertNull(calls.got);
        assertEquals(calls.failed, alert());

        calls = post(sv, "http://api.example/quickpass/nothing");
        assertEquals("Not Found", calls.failed);
        assertNull(calls.got);
        assertEquals("Not Found", alert());

        sv.setIsNotMindFail();
        calls = post(sv, "http://api.example/files/event_food.png");
        assertNull(calls.failed);
        assertTrue(calls.got.length() > 0);
        assertEquals("", cached("png"));
    }
}
