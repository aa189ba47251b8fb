/*
 * A static start-up flag and two helpers that log at the debug and error levels of
 * android.util.Log.
 */
package com.solrator.photoframe.util;

import android.util.Log;

/**
 * Process-wide settings: whether the app's start-up work has run, and the app's logging.
 */
public class AppConfig {
    /**
     * Set by AppBootstrap, so PhotoFrameApp runs the start-up work once per process.
     */
    public static boolean initialized = false;

    public static void log(String tag, String message) {
        // String.valueOf writes a null message as the text null.
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
