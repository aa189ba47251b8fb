/*
 * Dialog button handler that sets a resume flag on EditorActivity and opens this app's system
 * settings page, where its permissions can be changed.
 */
package com.solrator.photoframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;
    private final int mode;

    OpenSettingsListener(EditorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // Click Settings
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // mode 1 sets resumeFlagOne. Any other mode sets resumeFlagTwo.
        if (this.mode == 1) {
            this.activity.resumeFlagOne = 1;
        } else {
            this.activity.resumeFlagTwo = 1;
        }

        // resumeFlagOne ends up as 1 for every mode.
        this.activity.resumeFlagOne = 1;
        // The details page is addressed by a package URI built from this app's package name.
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", this.activity.getApplicationContext().getPackageName(), null)); // app package name
        this.activity.startActivity(myAppSettings);
        // The dialog is dismissed only after the settings screen has been launched.
        dialog.dismiss();
    }
}
