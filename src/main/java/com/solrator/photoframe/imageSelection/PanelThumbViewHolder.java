/*
 * Holds the thumbnail view of one cell in the panel's selected-image list, found by id when the
 * cell is inflated, with a link to the adapter that created it.
 */
package com.solrator.photoframe.imageSelection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;

public class PanelThumbViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    final PanelThumbAdapter adapter;

    // Constructor
    public PanelThumbViewHolder(PanelThumbAdapter adapter,
                                View raw) {
        super(raw);
        this.adapter = adapter;
        thumb = raw.findViewById(R.id.ivImageSelectoinPanelRawThumb);
    }
}
