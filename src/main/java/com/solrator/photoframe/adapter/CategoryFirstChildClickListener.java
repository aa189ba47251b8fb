/*
 * Opens the first child of the category at the captured position. getChildren() must hold at least
 * one entry, or get(0) throws when the user taps.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

class CategoryFirstChildClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private final int position;

    CategoryFirstChildClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.openCategory(this.adapter.categories.get(this.position).getChildren().get(0));
    }
}
