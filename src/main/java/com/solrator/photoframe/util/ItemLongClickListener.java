/*
 * Turns a long click on a RecyclerView child into onItemLongClick with that child's adapter
 * position. The listener's return value decides whether the event is consumed.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ItemClickSupport support;

    ItemLongClickListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.support.itemLongClickListener != null) {
            RecyclerView.ViewHolder holder = this.support.recyclerView.getChildViewHolder(v);
            return this.support.itemLongClickListener.onItemLongClick(this.support.recyclerView, holder.getAdapterPosition(), v);
        }
        // Returning false leaves the event unconsumed when no listener is set.
        return false;
    }
}
