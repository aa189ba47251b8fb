/*
 * Lists stickers in a RecyclerView from the shared FrameAssets.frameIds list. Each row loads its
 * id through Glide and gets a StickerClickListener that reports the chosen id to the editor.
 */
package com.solrator.photoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.util.FrameAssets;

public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {
    Context context;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stickers_raw, parent,
                false);
        return new StickerViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Each id is loaded with Glide. The list and the adapter count both come from
        // FrameAssets.frameIds, so if that list changes the adapter must be notified.
        Glide.with(context).load(FrameAssets.frameIds.get(position)).into(holder.stickerImage);
        // The listener captures the position bound here, which is read again from frameIds when
        // the row is clicked.
        holder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return FrameAssets.frameIds.size();
    }
}
