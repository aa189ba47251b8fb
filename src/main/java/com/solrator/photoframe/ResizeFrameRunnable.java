/*
 * Gives the first image view half the frame image's width and its full height, then logs the
 * frame's size.
 */
package com.solrator.photoframe;

import android.widget.LinearLayout;

import com.solrator.photoframe.util.AppConfig;

class ResizeFrameRunnable implements Runnable {
    final EditorActivity activity;

    ResizeFrameRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a 600 by 400 frame, the slot becomes 300 by 400.
        this.activity.firstImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth() / 2, this.activity.frameImageView.getHeight()));
        AppConfig.log("ivFrame", this.activity.frameImageView.getWidth() + " | " + this.activity.frameImageView.getHeight());
    }
}
