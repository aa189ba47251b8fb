/*
 * Carries out a confirmed delete from the preview. It removes the file at the current position and
 * its list entry, and flags the creations grid for reload. Then it either returns to
 * MyCreationActivity when no images remain, or re-sets the pager and steps back one page.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.solrator.photoframe.util.AppUtils;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ImagePreviewActivity previewActivity;

    DeleteConfirmListener(ImagePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(ImagePreviewActivity.images.get(this.previewActivity.position).getLabel());
        file.delete();
        ImagePreviewActivity.images.remove(this.previewActivity.position);
        AppUtils.refreshRequired = true;
        if (ImagePreviewActivity.images.size() < 1) {
            dialog.dismiss();
            Intent intent = new Intent(this.previewActivity, MyCreationActivity.class);
            this.previewActivity.startActivity(intent);
            this.previewActivity.finish();
        } else {
            this.previewActivity.viewPager.setAdapter(this.previewActivity.pagerAdapter);
            // Moves to the previous image, except at index 0, where the increment cancels the
            // decrement. Deleting index 3 shows the old index 2; deleting index 0 shows the new
            // first item.
            if (this.previewActivity.position == 0) {
                this.previewActivity.position++;
            }
            this.previewActivity.position--;
            this.previewActivity.viewPager.setCurrentItem(this.previewActivity.position);
        }
        // Tells the media scanner about the path so the removed file drops out of the media store.
        MediaScannerConnection.scanFile(this.previewActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        dialog.dismiss();
    }
}
