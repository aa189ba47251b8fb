/*
 * Handles the No button of the preview's delete dialog by dismissing it, so the image, the list
 * and the pager stay unchanged.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ImagePreviewActivity previewActivity;

    CancelDialogListener(ImagePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
