/*
 * Dialog button handler that opens the system details screen for this app, named by a package: URI
 * built from the package name. It starts that screen for a result with the activity's settings
 * request code, so the result that comes back carries that code.
 */
package com.solrator.photoframe.imageSelection;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class AppSettingsListener implements DialogInterface.OnClickListener {

    final ImageSelectionActivity activity;

    // constructor
    AppSettingsListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        Intent appDetailsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appDetailsIntent.setData(Uri.parse("package:"
                + (activity).getPackageName()));
        appDetailsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(appDetailsIntent,
                ImageSelectionActivity.settingsRequestCode);
    }
}
