/*
 * Holds the sticker image view for one row of StickerAdapter.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    ImageView stickerImage;
    final StickerAdapter adapter;

    public StickerViewHolder(StickerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        stickerImage = itemView.findViewById(R.id.ivSticker);
    }
}
