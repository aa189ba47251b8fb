/*
 * Dialog button handler that always finishes the activity; before that, it either clears a shared
 * return flag or reopens the category list screen.
 */
package com.solrator.photoframe.imageSelection;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrator.photoframe.ActivityCategoryList;
import com.solrator.photoframe.util.AppUtils;

class CategoryReturnListener implements DialogInterface.OnClickListener {
    final ImageSelectionActivity activity;
    // constructor
    CategoryReturnListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface returnDialog, int which) {

        // A flag of 1 is reset to 0 and the screen just closes. Any other value starts the
        // category list, and CLEAR_TOP closes activities above an existing instance of it.
        if (AppUtils.categoryReturnFlag == 1) {
            AppUtils.categoryReturnFlag = 0;
        } else {
            Intent intent = new Intent(
                    activity,
                    ActivityCategoryList.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
