/*
 * Long-click handler for the done menu item; it returns false, marking the event as not consumed
 * so normal handling continues.
 */
package com.solrator.photoframe.imageSelection;

import android.view.View;

class DoneLongClickListener implements View.OnLongClickListener {

    final DoneButtonRunnable runnable;

    DoneLongClickListener(DoneButtonRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onLongClick(View longView) {
        return false;
    }

}
