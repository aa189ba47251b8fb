/*
 * Receives a RecyclerView item click with its adapter position and view.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView recyclerView, int position, View v);
}
