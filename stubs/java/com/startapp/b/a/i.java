// Stand-in for the ad SDK (not served): its permission helper.
package com.startapp.b.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class i {

    /** True when the app holds the permission. */
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
