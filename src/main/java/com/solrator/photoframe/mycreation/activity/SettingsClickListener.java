/*
 * Dialog button that sends the user to the app details screen, addressed by a package uri for this
 * app.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's details page in the system settings; onResume checks the permissions again on
 * return.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    SettingsClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before leaving, so the flag is already 1 when the activity comes back.
        this.activity.permissionCheckPending = 1;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds the package-scheme uri from which the details screen reads the
        // target app.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        dialog.dismiss();
    }
}
