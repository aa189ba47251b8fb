package com.solrator.photoframe;

import android.content.DialogInterface;

/**
 * Dialog button that closes the dialog and leaves the editor.
 */
class FinishEditorListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    FinishEditorListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
