/*
 * Passes a tapped frame's position and photo count to the fragment only once isSelected is true,
 * which the download task sets at 100. Taps on frames not yet downloaded do nothing.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

import com.solrator.photoframe.model.FrameItem;

class HorizontalFrameClickListener implements View.OnClickListener {
    final HorizontalCategoryAdapter adapter;
    private final FrameItem item;
    private final int position;

    HorizontalFrameClickListener(HorizontalCategoryAdapter adapter, FrameItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isSelected()) {
            this.adapter.fragment.onFrameSelected(this.position, item.getPhotoCount());
        }
    }
}
