/*
 * Wraps android.util.Log behind a static LOG_LEVEL switch. Each method logs only when LOG_LEVEL is
 * ALL or exactly its own level, so WARN lets w through but not e. DISABLE and any unknown value
 * silence every method.
 */
package com.dordefen.quickpass.utilities;

import android.util.Log;

public final class TWLog {

    /**
     * Left unset it is 0, which equals ALL, so everything is logged until another level is
     * assigned.
     */
    public static int LOG_LEVEL;

    public static final int DISABLE = -1;
    public static final int ALL = 0;
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;

    public static final  String TAG = "EVENT_PASS";

    private TWLog() {

    }

    public static void v(String tag, String msg) {
        if (LOG_LEVEL == ALL || LOG_LEVEL == VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_LEVEL == ALL || LOG_LEVEL == DEBUG) {
            Log.d(tag, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (LOG_LEVEL == ALL || LOG_LEVEL == INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_LEVEL == ALL || LOG_LEVEL == WARN) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_LEVEL == ALL || LOG_LEVEL == ERROR) {
            Log.e(tag, msg);
        }
    }

}
