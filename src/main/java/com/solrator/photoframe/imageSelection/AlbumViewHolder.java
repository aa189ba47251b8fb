/*
 * Holds the views of one album row: the thumbnail, the folder name, the image count and the
 * clickable container. They are looked up once by id from the inflated row and kept with the
 * adapter that made it.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    TextView folderName;
    TextView count;
    /**
     * The whole row's layout; the adapter attaches the album click listener here rather than to
     * the thumbnail.
     */
    RelativeLayout container;
    final AlbumsAdapter adapter;

    // Constructor
    public AlbumViewHolder(AlbumsAdapter adapter, View raw) {
        super(raw);
        this.adapter = adapter;
        // Each view in albums_raw must be of its field's type, or the constructor throws
        // ClassCastException.
        thumb = raw.findViewById(R.id.ivAlbumsRawThumb);
        folderName = raw.findViewById(R.id.tvAlbumsRawFolderName);
        count = raw.findViewById(R.id.tvAlbumsRawCount);
        container = raw.findViewById(R.id.rlAlbumsRaw);
    }
}
