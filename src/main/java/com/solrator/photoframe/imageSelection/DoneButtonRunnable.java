/*
 * Looks up the done menu item's view in the activity and, when it is found, attaches a long-click
 * listener to it. A null lookup leaves everything untouched.
 */
package com.solrator.photoframe.imageSelection;

import android.view.View;

import com.alishroot.couplephotoframes.R;

class DoneButtonRunnable implements Runnable {
    final ImageSelectionActivity activity;
    // constructor
    DoneButtonRunnable(ImageSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        View doneView = activity.findViewById(R.id.menuImageSelectionDone);
        if (doneView != null) {
            doneView.setOnLongClickListener(new DoneLongClickListener(
                    this));
        }
    }
}
