/*
 * Opens the second child of the category at the captured position. getChildren() must hold at
 * least two entries, or get(1) throws when the user taps.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

class CategorySecondChildClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private final int position;

    CategorySecondChildClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.openCategory(this.adapter.categories.get(this.position).getChildren().get(1));
    }
}
