/*
 * Shows short toasts from an activity, a context or a fragment, taking either text or a string
 * resource id.
 */
package com.solrator.photoframe.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Activity activity, int resource) {
        // An id that the resources do not contain throws Resources.NotFoundException.
        Toast.makeText(activity, activity.getResources().getString(resource), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Fragment fragment, String text) {
        // getContext returns null while the fragment is not attached, so call this only while it
        // is attached.
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
