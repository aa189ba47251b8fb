/*
 * Handles a tap on an image inside an open album. Unless the bottom sheet is expanded, it adds the
 * image path to the activity's selection, or warns that the file is empty.
 */
package com.solrator.photoframe.imageSelection;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.solrator.photoframe.util.ToastUtils;

import java.io.File;

class AlbumImageClickListener implements View.OnClickListener {

    private final int position;
    final AlbumImagesAdapter adapter;

    // Constructor
    AlbumImageClickListener(AlbumImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.activity.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {

            // Integer division truncates, so a 1000-byte file gives 0 and is rejected as empty. A
            // missing file is rejected the same way, because its length is 0.
            int imageSize = (int) (new File(adapter.images.get(position).getPath())
                    .length() / 1024); //Size in kb

            if (imageSize != 0) {


                adapter.activity.addSelection(adapter.images.get(position).getPath());

            } else {

                ToastUtils.showToast(adapter.activity,
                        "Image is empty");
            }

            // The tap is counted whether or not the image was added.
            adapter.images.get(position).clickCount++;

        }

    }
}
