package com.dordefen.quickpass;

import com.dordefen.quickpass.backend.BackendServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the back end stand-in once per test run, before Robolectric installs its security
 * provider (the server's TLS must start under the JDK's own).
 */
public class BackendRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        // Runs once at the start of the whole run, not once per test class.
        BackendServer.startOnce();
    }
}
