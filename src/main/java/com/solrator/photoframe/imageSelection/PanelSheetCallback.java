/*
 * Reacts to the selection sheet reaching the expanded or collapsed state. The toggle arrow points
 * down when expanded and up when collapsed. While nothing is selected, the empty-state hint moves
 * between the center and the top of the panel. Other states, such as dragging or settling, change
 * nothing, and slide progress is ignored.
 */
package com.solrator.photoframe.imageSelection;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alishroot.couplephotoframes.R;

class PanelSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final PanelLayoutListener layoutListener;
    // constructor
    PanelSheetCallback(PanelLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            layoutListener.activity.panelToggle
                    .setImageDrawable(ContextCompat.getDrawable(layoutListener.activity,
                            R.drawable.down_arrow));
            // The hints are only swapped when nothing is selected; once images are chosen, these
            // two views are left as they are.
            if (layoutListener.activity.selectedCount == 0) {
                layoutListener.activity.emptyTextCenter
                        .setVisibility(View.VISIBLE);
                layoutListener.activity.emptyTextTop
                        .setVisibility(View.GONE);
            }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            layoutListener.activity.panelToggle
                    .setImageDrawable(ContextCompat.getDrawable(layoutListener.activity,
                            R.drawable.up_arrow));
            // This mirrors the expanded case: the center text is hidden and the top text is shown.
            if (layoutListener.activity.selectedCount == 0) {
                layoutListener.activity.emptyTextCenter
                        .setVisibility(View.GONE);
                layoutListener.activity.emptyTextTop
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
