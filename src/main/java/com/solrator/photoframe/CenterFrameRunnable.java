/*
 * Posted Runnable that gives the frame image and the images layout wrap-content size, centered in
 * their RelativeLayout parent, then logs the frame's measured width and height.
 */
package com.solrator.photoframe;

import android.widget.RelativeLayout;

import com.solrator.photoframe.util.AppConfig;

class CenterFrameRunnable implements Runnable {
    final EditorActivity activity;

    CenterFrameRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // One params object is shared by both views.
        this.activity.frameImageView.setLayoutParams(rlp);
        this.activity.imagesLayout.setLayoutParams(rlp);
        AppConfig.log("ivFrame_", this.activity.frameImageView.getWidth() + " | " + this.activity.frameImageView.getHeight());
    }
}
