/*
 * Dialog button handler that discards the current edit, returns to ActivityCategoryList with
 * CLEAR_TOP and finishes the editor.
 */
package com.solrator.photoframe;

import android.content.DialogInterface;
import android.content.Intent;

class OpenCategoryListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    OpenCategoryListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Slot selection is cleared only once the edit is discarded.
        EditorActivity.useSecondImage = false;
        EditorActivity.useFirstImage = false;
        // Started before finish, so the category list is up when the editor closes.
        this.activity.startActivity(new Intent(this.activity, ActivityCategoryList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        this.activity.finish();
    }
}
