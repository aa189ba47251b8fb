package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;

/**
 * Looks up the row views once when created, so binding needs no findViewById calls.
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    TextView folderName;
    TextView count;
    RelativeLayout container;
    final AlbumsAdapter adapter;

    // Constructor
    public AlbumViewHolder(AlbumsAdapter adapter, View raw) {
        super(raw);
        this.adapter = adapter;
        // Each cast must match the view type in albums_raw, or the constructor throws
        // ClassCastException.
        thumb = (ImageView) raw.findViewById(R.id.ivAlbumsRawThumb);
        folderName = (TextView) raw.findViewById(R.id.tvAlbumsRawFolderName);
        count = (TextView) raw.findViewById(R.id.tvAlbumsRawCount);
        container = (RelativeLayout) raw.findViewById(R.id.rlAlbumsRaw);
    }
}
