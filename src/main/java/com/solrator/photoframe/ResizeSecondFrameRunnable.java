/*
 * Sizes the second image view to half the frame image's width and its full height, the same split
 * ResizeFrameRunnable gives the first view.
 */
package com.solrator.photoframe;

import android.widget.LinearLayout;

class ResizeSecondFrameRunnable implements Runnable {
    final EditorActivity activity;

    ResizeSecondFrameRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.secondImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth() / 2, this.activity.frameImageView.getHeight()));
    }
}
