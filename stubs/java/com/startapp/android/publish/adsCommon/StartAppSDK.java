// Stand-in for the ad SDK (not served): the SDK's start-up call, which only records its values.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The app id of the last start-up call; null until init is called. */
    public static String appId;
    /** The flag passed with that call. */
    public static boolean flag;

    public static void init(Context context, String id, boolean enabled) {
        appId = id;
        flag = enabled;
    }
}
