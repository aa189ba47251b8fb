/*
 * Receives a RecyclerView item long click; returning true consumes the event.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
}
