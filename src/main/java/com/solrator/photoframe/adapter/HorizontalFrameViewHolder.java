/*
 * Caches the views of one raw_horizontal_category_list row. The download task is handed
 * progressView, statusLayout and downloadCompleteIcon from here and changes them directly, so it
 * updates these exact views, whichever row they show at that moment.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.widget.CircleProgressView;

class HorizontalFrameViewHolder extends RecyclerView.ViewHolder {
    final HorizontalCategoryAdapter adapter;
    ImageView downloadCompleteIcon;
    ImageView frameImage;
    ImageView downloadIcon;
    RelativeLayout frameLayout;
    RelativeLayout statusLayout;
    CircleProgressView progressView;

    public HorizontalFrameViewHolder(HorizontalCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.downloadCompleteIcon = itemView.findViewById(R.id.ivDownloadComplete);
        this.frameImage = itemView.findViewById(R.id.ivHorizontalFrame);
        this.downloadIcon = itemView.findViewById(R.id.ivDownLoadHorizontalFrame);
        this.frameLayout = itemView.findViewById(R.id.rlHorizontalFrame);
        this.statusLayout = itemView.findViewById(R.id.rlHorizontalFrameDowloadStatus);
        this.progressView = itemView.findViewById(R.id.downloadProgress);
    }
}
