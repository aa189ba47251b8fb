/*
 * Sets up the bottom selection panel once its layout has run. It wires the sheet behavior, its
 * peek height and state callback, and stores the panel's counter, empty-state texts, toggle and
 * selected-image list in activity fields. Finally it shows a zero count out of the maximum.
 */
package com.solrator.photoframe.imageSelection;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alishroot.couplephotoframes.R;

class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageSelectionActivity activity;
    // constructor
    PanelLayoutListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at once so the setup runs only once; later layout passes would
        // otherwise rebuild the behavior and listeners.
        activity.panelView.getViewTreeObserver().removeOnGlobalLayoutListener(
                this);
        View slideView = activity.panelView
                .findViewById(R.id.llImageSelectionPanelMain);
        // BottomSheetBehavior.from throws unless slideView is a child of a CoordinatorLayout
        // carrying this behavior.
        activity.bottomSheet = BottomSheetBehavior.from(slideView);
        activity.bottomSheet.setPeekHeight(activity.getResources()
                .getInteger(R.integer.bottom_sheet_pic_height));
        // Not hideable, so the sheet can be collapsed to its peek height or expanded, but not
        // hidden.
        activity.bottomSheet.setHideable(false);
        activity.bottomSheet.setBottomSheetCallback(new PanelSheetCallback(
                this));
        activity.counterView = activity
                .findViewById(R.id.tvImageSelectionPanelCounter);
        activity.emptyTextTop = activity
                .findViewById(R.id.tvImageSelectionPanelEmptyTextTop);
        activity.emptyTextCenter = activity
                .findViewById(R.id.tvImageSelectionPanelEmptyTextCenter);
        activity.panelToggle = activity
                .findViewById(R.id.ivImageSelectionPanelScroller);
        activity.selectedList = activity
                .findViewById(R.id.rvImageSelectionPanelImages);
        activity.panelToggle.setOnClickListener(activity);
        // For example, with maxSelection 4 the counter reads 0/4.
        activity.counterView.setText("0/" + activity.maxSelection);
    }
}
