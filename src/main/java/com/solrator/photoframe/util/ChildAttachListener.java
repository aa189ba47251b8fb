/*
 * Gives each RecyclerView child the click and long-click handlers that its ItemClickSupport
 * shares, at the moment the child is attached to the window.
 */
package com.solrator.photoframe.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ItemClickSupport support;

    ChildAttachListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The listeners are checked only at attach time, so a listener set later reaches a child
        // only when that child is next attached. Detaching does nothing and leaves the handlers on
        // the view.
        if (this.support.itemClickListener != null) {
            view.setOnClickListener(this.support.clickHandler);
        }
        if (this.support.itemLongClickListener != null) {
            view.setOnLongClickListener(this.support.longClickHandler);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
