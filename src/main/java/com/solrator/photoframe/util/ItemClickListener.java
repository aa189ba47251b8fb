/*
 * Turns a click on a RecyclerView child into onItemClick with that child's adapter position. The
 * position can be NO_POSITION (-1) after an adapter change that has not yet been laid out; it is
 * passed on unchecked.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ItemClickSupport support;

    ItemClickListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View view) {
        if (support.itemClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(view);
            support.itemClickListener.onItemClick(support.recyclerView, holder.getAdapterPosition(), view);
        }
    }
}
