package com.solrator.photoframe;

import android.graphics.BitmapFactory;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.util.AppUtils;

/**
 * Reads the frame's measured size. getWidth and getHeight return 0 before layout, so this must run
 * after the frame is laid out.
 */
class LayoutImagesRunnable implements Runnable {
    final EditorActivity activity;

    LayoutImagesRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pins the frame and the image layout to the frame's current pixel size, centered in the
        // parent.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(this.activity.frameImageView.getWidth(),
                this.activity.frameImageView.getHeight());
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.frameImageView.setLayoutParams(rlp);
        this.activity.imagesLayout.setLayoutParams(rlp);
        // Full frame size for the first image. This is replaced below when there is a second
        // image.
        this.activity.firstImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth(),
                this.activity.frameImageView.getHeight()));
        Glide.with(this.activity)
                .load(EditorActivity.firstBitmap)
                .into(this.activity.firstImageView);
        // The second image is used only when the stored count is exactly 2. The default of 0
        // leaves a single image.
        if (this.activity.settings.getInt("key_no_of_image_for_gallery", 0) == 2) {
            EditorActivity.secondBitmap = null;
            // With a count of 2, selectedPaths must hold an entry at index 1.
            EditorActivity.secondBitmap = AppUtils.fixOrientation(
                    AppUtils.scaleBitmap(
                            BitmapFactory.decodeFile(AppUtils.selectedPaths.get(1))
                    ),
                    AppUtils.selectedPaths.get(1)
            );
            this.activity.secondImageView = this.activity.frameView.findViewById(R.id.ivSecond);
            AppUtils.initImageView(this.activity.secondImageView);

            // Side by side halves the width, otherwise the height is halved. For example, a
            // 1000×800 frame gives each image 500×800 side by side, or 1000×400 stacked.
            if (AppUtils.isHorizontalFrame) {
                this.activity.firstImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth() / 2,
                        this.activity.frameImageView.getHeight()));
                this.activity.secondImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth() / 2,
                        this.activity.frameImageView.getHeight()));
            } else {
                this.activity.firstImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth(),
                        this.activity.frameImageView.getHeight() / 2));
                this.activity.secondImageView.setLayoutParams(new LinearLayout.LayoutParams(this.activity.frameImageView.getWidth(),
                        this.activity.frameImageView.getHeight() / 2));
            }
            Glide.with(this.activity).load(EditorActivity.secondBitmap).into(this.activity.secondImageView);
        }
    }
}
