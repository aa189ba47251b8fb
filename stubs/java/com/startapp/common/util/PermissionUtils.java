// Stand-in for the ad SDK (not served): its permission helper.
package com.startapp.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /** True when the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
