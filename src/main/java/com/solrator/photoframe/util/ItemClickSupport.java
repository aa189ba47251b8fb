/*
 * Adds item click handling to a RecyclerView. of() returns the one instance tagged on that view,
 * or creates it. The instance holds the listeners and the shared handlers that ChildAttachListener
 * puts on each child when the child is attached.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alishroot.couplephotoframes.R;

public class ItemClickSupport {

    final RecyclerView recyclerView;
    View.OnClickListener clickHandler = new ItemClickListener(this);
    View.OnLongClickListener longClickHandler = new ItemLongClickListener(this);
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new ChildAttachListener(this);
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        // Only children attached after this call get handlers. Children already on screen when
        // of() first runs stay without handlers until they are reattached.
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport of(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }


}
