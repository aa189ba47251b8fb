/*
 * Binds the open album's image list to grid cells. Each cell is inflated from albums_images_raw,
 * gets its thumbnail from Glide by the item's file path, and gets a click listener tied to its
 * position. The list is stored, not copied, so the activity and this adapter share the same items.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

public class AlbumImagesAdapter extends RecyclerView.Adapter<AlbumImageViewHolder> {

    ArrayList<ImageItem> images;
    ImageSelectionActivity activity;

    // Constructor
    public AlbumImagesAdapter(ImageSelectionActivity activity,
                              ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public AlbumImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = activity.getLayoutInflater().inflate(R.layout.albums_images_raw,
                viewGroup, false);
        AlbumImageViewHolder holder = new AlbumImageViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlbumImageViewHolder viewHolder, int i) {
        // Each bind builds fresh options: a center crop to fill the cell, and an error drawable
        // when the path cannot be loaded.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.centerCrop();
        options.error(R.drawable.error_image);
        com.bumptech.glide.Glide.with(activity).applyDefaultRequestOptions(options).load(images.get(i).getPath()).into(viewHolder.thumb);
        // A new listener on each bind keeps the position current when a recycled holder is reused
        // for another item.
        viewHolder.thumb.setOnClickListener(new AlbumImageClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

}
