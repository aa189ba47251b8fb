// Stand-in for the ad SDK (not served): its log helper, writing to the Android log.
package com.startapp.common.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSdk";

    /** Logs the message at the given android.util.Log priority (2 is VERBOSE). */
    public static void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }
}
