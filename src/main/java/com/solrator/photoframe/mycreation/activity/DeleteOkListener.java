/*
 * Confirms deletion by working through MyCreationActivity's static selectedItems, deleting each
 * file and keeping its path. It then leaves selection mode, refreshes the menu, passes the paths
 * to the media scanner and starts a fresh LoadCreationsTask.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Deletes the files of every selected creation, leaves selection mode and reloads the grid from
 * the folder.
 */
class DeleteOkListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    DeleteOkListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Paths are copied into an array first, because the scan runs after exitSelectionMode.
        String[] paths = new String[MyCreationActivity.selectedItems.size()];
        for (int i = 0; i < paths.length; i++) {
            File file = new File(MyCreationActivity.selectedItems.get(i).getLabel());
            // The result is not checked, so a file that fails to delete is still scanned and shows
            // up again after the reload.
            file.delete();
            paths[i] = file.getAbsolutePath();
        }
        // Runs while the selected items are still in creations, as exitSelectionMode needs.
        this.activity.exitSelectionMode();
        this.activity.invalidateOptionsMenu();
        // Rescans the deleted paths so the media store drops their entries.
        MediaScannerConnection.scanFile(this.activity, paths, null, null);
        new LoadCreationsTask(this.activity).execute();
        dialog.dismiss();
    }
}
