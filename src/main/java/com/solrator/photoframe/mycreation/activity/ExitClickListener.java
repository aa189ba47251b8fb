/*
 * Dialog button that ends MyCreationActivity; the dialog is dismissed first so it is closed before
 * the activity goes away.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;

/**
 * Closes the permission dialog and the screen.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    ExitClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
