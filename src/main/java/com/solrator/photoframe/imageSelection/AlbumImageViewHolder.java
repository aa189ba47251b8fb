/*
 * Holds the thumbnail view of one cell in the album image grid, together with the adapter that
 * created it. The view is found once by id when the cell's layout is inflated.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;

public class AlbumImageViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    final AlbumImagesAdapter adapter;

    // Constructor
    public AlbumImageViewHolder(AlbumImagesAdapter adapter, View raw) {
        super(raw);
        this.adapter = adapter;
        thumb = raw.findViewById(R.id.ivAlbumsImagesRawThumb);
    }
}
