/*
 * Holds the preview text and the root layout for one row of FontAdapter.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;

public class FontViewHolder extends RecyclerView.ViewHolder {
    TextView fontPreview;
    /**
     * FontAdapter sets this layout's background to mark the selected row.
     */
    LinearLayout rootLayout;
    final FontAdapter adapter;

    public FontViewHolder(FontAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        fontPreview = itemView.findViewById(R.id.tvChangeFontThumb);
        rootLayout = itemView.findViewById(R.id.rawMainLayout);
    }
}
