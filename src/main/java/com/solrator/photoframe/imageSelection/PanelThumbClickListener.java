/*
 * Handles a tap on a selected thumbnail by asking the activity to remove the selection at the
 * position captured when the cell was bound.
 */
package com.solrator.photoframe.imageSelection;

import android.view.View;

class PanelThumbClickListener implements View.OnClickListener {

    private final int position;
    final PanelThumbAdapter adapter;

    // Constructor
    PanelThumbClickListener(PanelThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.removeSelection(position);
    }
}
