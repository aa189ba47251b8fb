/*
 * Binds the activity's album list to list rows. Each row is inflated from albums_raw and shows a
 * Glide-loaded cover taken from the album's thumbnail path, its folder name and a count label.
 * Tapping a row opens the album through a listener tied to that row's position.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

    ArrayList<AlbumItem> albums;
    ImageSelectionActivity activity;

    // Constructor
    public AlbumsAdapter(ImageSelectionActivity activity, ArrayList<AlbumItem> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = activity.getLayoutInflater().inflate(R.layout.albums_raw, viewGroup, false);
        AlbumViewHolder holder = new AlbumViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder viewHolder, int i) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.centerCrop();
        options.error(R.drawable.error_image);

        com.bumptech.glide.Glide.with(activity).applyDefaultRequestOptions(options).load(albums.get(i).getThumbnailPath()).into(viewHolder.thumb);

        viewHolder.folderName.setText(albums.get(i).getFolderName());
        // The label joins the number, a space and the localized images string, so a count of 12
        // gives "12 " followed by that string.
        viewHolder.count.setText(new StringBuilder().append(albums.get(i).getImageCount()).append(" ").append(activity.getResources().getString(R.string.images)).toString());
        // The listener sits on the container so the whole row responds. It is rebuilt on each bind
        // so a recycled row opens its current album.
        viewHolder.container.setOnClickListener(new AlbumClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }


}
