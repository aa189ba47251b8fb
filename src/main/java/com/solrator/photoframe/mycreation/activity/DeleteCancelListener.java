/*
 * Counterpart to DeleteOkListener: nothing in selectedItems or the grid changes, so selection mode
 * stays on.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the selection stays as it is.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    DeleteCancelListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
