/*
 * Dialog button handler that dismisses the dialog, sets pendingAction to 101, then shows the
 * adManager ad with adCallback if one is ready, or calls proceed at once.
 */
package com.solrator.photoframe;

import android.content.DialogInterface;

class AdDialogListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    AdDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Set before the ad is shown, so the ad's close callback can see which step to resume.
        this.activity.pendingAction = 101;
        if (this.activity.adManager.isReady())
            this.activity.adManager.showAd(this.activity.adCallback);
        else
            this.activity.proceed();
    }
}
