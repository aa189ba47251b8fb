package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

/**
 * Shows one album's images as tappable thumbnails, backed by the activity's list reference.
 */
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
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = activity.getLayoutInflater().inflate(R.layout.albums_images_raw,
                viewGroup, false);
        AlbumImageViewHolder holder = new AlbumImageViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlbumImageViewHolder viewHolder, int i) {
        com.bumptech.glide.f.e options = new com.bumptech.glide.f.e();
        options.e();
        options.a(R.drawable.error_image);
        com.bumptech.glide.c_2.a(activity).b(options).a(images.get(i).getPath()).a(viewHolder.thumb);
        // The click listener is rebuilt on every bind, so it always carries the position of the
        // current item.
        viewHolder.thumb.setOnClickListener(new AlbumImageClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

}
