/*
 * Supplies the cells of the creations grid. Each cell shows one saved image, loaded by file path
 * through Glide with a loading drawable as placeholder. A selected cell shows a visible check view
 * and the theme's primary background colour. Rows are inflated once and reused through ViewHolder
 * tags. The adapter keeps the caller's list itself, so selection flags set elsewhere appear after
 * notifyDataSetChanged.
 */
package com.solrator.photoframe.mycreation.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.util.LabelItem;
import com.solrator.photoframe.util.ThemeHelper;

import java.util.ArrayList;

public class CreationGridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<LabelItem> items = new ArrayList<>();

    public CreationGridAdapter(Activity activity, ArrayList<LabelItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the LabelItem; callers needing the item read the list
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.raw_list_gallary, parent, false);
            holder = new ViewHolder();
            holder.iconView = convertView.findViewById(R.id.imgIcon);
            holder.backLayout = convertView.findViewById(R.id.rlBack);
            holder.selectView = convertView.findViewById(R.id.imgBtnSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads the image, with the loading drawable as thumbnail
        Glide.with(activity).load(items.get(position).getLabel())
                .thumbnail(Glide.with(activity).load(R.drawable.loading))
                .into(holder.iconView);

        // Both branches set visibility and colour, because a reused cell may still carry the
        // previous item's state.
        if (items.get(position).isSelected()) {
            holder.selectView.setVisibility(View.VISIBLE);
            holder.backLayout.setBackgroundColor(ThemeHelper.primaryColor);
        } else {
            holder.selectView.setVisibility(View.GONE);
            holder.backLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
        System.gc();
        return convertView;
    }
}
