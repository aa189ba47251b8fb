/*
 * Handler that LoadCreationsTask messages when loading ends. Every message, whatever its what
 * value, closes the dialog and calls refreshGrid.
 */
package com.solrator.photoframe.mycreation.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread once the creations are loaded: closes the progress dialog and rebuilds
 * the grid.
 */
class CreationHandler extends Handler {
    final MyCreationActivity activity;

    CreationHandler(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both checks let it run when no dialog was ever made or one is already closed.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.refreshGrid();
    }
}
