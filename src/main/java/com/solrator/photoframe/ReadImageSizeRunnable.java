/*
 * Copies the intrinsic width and height of MainActivity's test image drawable into static fields
 * on AppUtils, once posted from onCreate.
 */
package com.solrator.photoframe;

import com.solrator.photoframe.util.AppUtils;

class ReadImageSizeRunnable implements Runnable {
    final MainActivity activity;

    ReadImageSizeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.testImageHeight = activity.heightTestView.getDrawable().getIntrinsicHeight();
        AppUtils.testImageWidth = activity.heightTestView.getDrawable().getIntrinsicWidth();
    }
}
