package com.solrator.photoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * A tap on an icon of the exit screen opens the store page of the app at the same position of
 * ExitActivity.appPackages.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ExitActivity activity;

    AppItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Uri uri = Uri.parse("market://details?id=" + this.activity.appPackages[position]);
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
