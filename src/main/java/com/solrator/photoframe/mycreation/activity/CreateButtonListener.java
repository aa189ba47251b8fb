/*
 * Opens ActivityCategoryList and then finishes MyCreationActivity.
 */
package com.solrator.photoframe.mycreation.activity;

import android.content.Intent;
import android.view.View;

import com.solrator.photoframe.ActivityCategoryList;

/**
 * The empty view's button: opens the category list to make a first creation.
 */
class CreateButtonListener implements View.OnClickListener {
    final MyCreationActivity activity;

    CreateButtonListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP reuses a category list already in the task and closes whatever lies above it,
        // and finish takes this screen off the back stack.
        this.activity.startActivity(new Intent(this.activity, ActivityCategoryList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        this.activity.finish();
    }
}
