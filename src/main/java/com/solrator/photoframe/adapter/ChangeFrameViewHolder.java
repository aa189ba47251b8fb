/*
 * Holds the frame thumbnail and the tick overlay for one row of ChangeFrameAdapter.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;

public class ChangeFrameViewHolder extends RecyclerView.ViewHolder{
    /**
     * ChangeFrameAdapter.onBindViewHolder sets the alpha and visibility of these views directly.
     */
    ImageView frameImage,tickImage;
    final ChangeFrameAdapter adapter;

    public ChangeFrameViewHolder(ChangeFrameAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        frameImage = itemView.findViewById(R.id.iv_Change_frame);
        tickImage = itemView.findViewById(R.id.iv_Change_frame_tick);
    }
}
