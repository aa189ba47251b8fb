/*
 * Provides zoomable pages for the preview pager, one per LabelItem. Each page inflates a layout
 * whose PhotoView Glide fills from the item's file path. Each page's key object is its root view,
 * which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package com.solrator.photoframe.mycreation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.util.LabelItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PreviewPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LabelItem> items;

    public PreviewPagerAdapter(Context context, ArrayList<LabelItem> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // ViewPager passes the page views returned by instantiateItem, which equal no LabelItem,
        // so indexOf yields -1 here.
        int index = this.items.indexOf(object);
        // POSITION_NONE forces the page to be recreated
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View viewLayout = this.inflater.inflate(R.layout.row_image_pager_adapter, container, false);
        PhotoView photoView = viewLayout.findViewById(R.id.imgPreview);
        Glide.with(this.context).load(this.items.get(position).getLabel()).into(photoView);
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
