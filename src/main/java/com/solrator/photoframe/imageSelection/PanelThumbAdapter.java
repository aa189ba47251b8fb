/*
 * Shows the selected image paths as thumbnails in the panel. Each cell is inflated from
 * image_selection_panel_raw and gets its image from Glide by its path. Tapping a cell asks the
 * activity to remove the selection at that position.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

public class PanelThumbAdapter extends RecyclerView.Adapter<PanelThumbViewHolder> {

    ArrayList<String> paths;
    ImageSelectionActivity activity;

    // Constructor
    public PanelThumbAdapter(ImageSelectionActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public PanelThumbViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = activity.getLayoutInflater().inflate(R.layout.image_selection_panel_raw, viewGroup, false);
        PanelThumbViewHolder holder = new PanelThumbViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PanelThumbViewHolder viewHolder, int i) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.error_image);
        com.bumptech.glide.Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(paths.get(i)).into(viewHolder.thumb);
        // The listener keeps the bind-time position i, so after a removal the later cells must be
        // rebound for their taps to match their current index.
        viewHolder.thumb.setOnClickListener(new PanelThumbClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

}
