/*
 * Pager listener that writes the selected page index into ImagePreviewActivity's position field;
 * the scroll callbacks are left empty.
 */
package com.solrator.photoframe.mycreation.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the preview's position on the page shown, so share and delete act on it.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewActivity previewActivity;

    PageChangeListener(ImagePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled page selection updates position, so a half-dragged page does not change
        // the item acted on.
        this.previewActivity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
