/*
 * Looks up and holds the views of one vertical frame row: the frame image, a status layout, a
 * circle progress view and two icons. The fields are package-private, so VerticalCategoryAdapter
 * in the same package can reach them directly.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.widget.CircleProgressView;

class VerticalFrameViewHolder extends RecyclerView.ViewHolder {
    final VerticalCategoryAdapter adapter;
    RelativeLayout statusLayout;
    CircleProgressView progressView;
    RelativeLayout frameLayout;
    ImageView frameImage;
    ImageView downloadIcon, downloadCompleteIcon;

    /**
     * Each field's type must match the view type in the item layout, or construction throws
     * ClassCastException.
     */
    public VerticalFrameViewHolder(VerticalCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Any id missing from the item layout leaves its field null, and the failure only shows
        // when the adapter uses that field.
        frameImage = itemView.findViewById(R.id.ivVerticalFrame);
        statusLayout = itemView.findViewById(R.id.rlVerticalFrameDowloadStatus);
        frameLayout = itemView.findViewById(R.id.rlHorizontalFrame);
        downloadIcon = itemView.findViewById(R.id.ivDownLoadVerticalFrame);
        progressView = itemView.findViewById(R.id.downloadProgressVerticalFrame);
        downloadCompleteIcon = itemView.findViewById(R.id.ivVerticalFrameDownloadComplete);
    }
}
