/*
 * Feeds ExitActivity's appIcons array to a grid, one icon per cell, with the cells pulsing through
 * two alternating scale animations. Count, items and icon images all come from that array, so the
 * grid changes only when the array does.
 */
package com.solrator.photoframe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;

class AppListAdapter extends BaseAdapter {
    final ExitActivity activity;
    Animation scaleAnim1;
    Animation scaleAnim2;

    public AppListAdapter(ExitActivity activity) {
        this.activity = activity;
        // Both animations are loaded once and shared by every cell that uses them.
        scaleAnim1 = AnimationUtils.loadAnimation(activity, R.anim.exit_scale_anim1);
        scaleAnim2 = AnimationUtils.loadAnimation(activity, R.anim.exit_scale_anim2);
    }

    @Override
    public int getCount() {
        return this.activity.appIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return this.activity.appIcons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView is inflated.
        if (convertView == null) {
            LayoutInflater inf = LayoutInflater.from(activity);
            convertView = inf.inflate(R.layout.row_applist, parent, false);
        }
        ImageView imgIcon = convertView.findViewById(R.id.imgAppIcon);
        imgIcon.setImageResource(this.activity.appIcons[position]);

        // Even positions get scaleAnim2 and odd ones scaleAnim1; for example, positions 0, 1 and 2
        // get 2, 1 and 2.
        if (position % 2 == 0) {
            imgIcon.startAnimation(scaleAnim2);
        } else {
            imgIcon.startAnimation(scaleAnim1);
        }

        return convertView;
    }
}
