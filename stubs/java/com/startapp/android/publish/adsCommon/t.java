// Stand-in for the ad SDK (not served): the SDK's start-up call, which only records its values.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class t {
    /** The app id of the last start-up call; null until a is called. */
    public static String appId;
    /** The flag passed with that call. */
    public static boolean flag;

    public static void a(Context context, String id, boolean enabled) {
        appId = id;
        flag = enabled;
    }
}
