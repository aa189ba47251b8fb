/*
 * Dialog button handler that closes the activity it was given, whichever button was pressed.
 */
package com.solrator.photoframe.imageSelection;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final ImageSelectionActivity activity;

    // constructor
    FinishDialogListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        activity.finish();
    }
}
