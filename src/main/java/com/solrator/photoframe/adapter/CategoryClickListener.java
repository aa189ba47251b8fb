/*
 * Opens the category at the captured position through the adapter's activity. The list is read
 * when the click happens, so the position indexes the adapter's current list.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.openCategory(this.adapter.categories.get(this.position));
    }
}
