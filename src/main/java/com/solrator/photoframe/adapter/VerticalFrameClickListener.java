/*
 * Passes a tapped frame's position and photo count to the fragment's startSelection only once
 * isChecked is true, which the download task sets at 100. Taps on frames not yet downloaded do
 * nothing.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

import com.solrator.photoframe.model.FrameSticker;

class VerticalFrameClickListener implements View.OnClickListener {
    final VerticalCategoryAdapter adapter;
    private final FrameSticker item;
    private final int position;

    VerticalFrameClickListener(VerticalCategoryAdapter adapter, FrameSticker item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isChecked()) {
            this.adapter.fragment.startSelection(this.position, item.getPhotoCount());
        }
    }
}
