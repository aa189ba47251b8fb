/*
 * Receives callbacks from the scanner connection that AppUtils.scanFile stores in
 * AppUtils.scanner. Once connected, it scans the given path. When that same path finishes, it
 * disconnects, dismisses the wait dialog, opens the preview screen and finishes the calling
 * activity.
 */
package com.solrator.photoframe.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.solrator.photoframe.mycreation.activity.ImagePreviewActivity;

class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String filePath;
    private final ProgressDialog dialog;
    private final Context context;

    MediaScanListener(String filePath, ProgressDialog dialog, Context context) {
        this.filePath = filePath;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onMediaScannerConnected() {
        AppUtils.scanner.scanFile(this.filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Completions for other paths are ignored; the context must be an Activity for the cast
        // below.
        if (path.equals(this.filePath)) {
            AppUtils.scanner.disconnect();
            this.dialog.dismiss();
            this.context.startActivity((new Intent(this.context, ImagePreviewActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            ((Activity) this.context).finish();
        }

    }
}
