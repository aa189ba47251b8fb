package com.solrator.photoframe.mycreation.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Caches one grid cell's child views so getView skips repeated lookups.
 */
class ViewHolder {
    ImageView iconView;
    RelativeLayout backLayout;
    ImageView selectView;
}
