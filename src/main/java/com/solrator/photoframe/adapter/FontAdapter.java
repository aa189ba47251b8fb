/*
 * Lists the available fonts in a RecyclerView. Each row shows the same preview text in its own
 * typeface, and the selected row gets a border background. Entry 0 stands for the default
 * typeface. Every other entry is a file name appended to the font directory string to load the
 * font from assets. selectItem moves the selection by asking for a rebind of the old row and the
 * new row.
 */
package com.solrator.photoframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
    /**
     * Entries from index 1 on are asset file names relative to the font_dir string. The value at
     * index 0 is never read.
     */
    ArrayList<String> fontPaths;
    Context context;
    /**
     * -1 means no font row is selected.
     */
    int selectedPosition = -1;

    public FontAdapter(Context context, ArrayList<String> fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_font_layout,
                null);
        return new FontViewHolder(this, view);
    }

    /**
     * Moving from row 4 to row 1 rebinds row 4 with the white background and row 1 with the
     * border.
     */
    public void selectItem(int pos) {
        if (selectedPosition != -1)
            notifyItemChanged(selectedPosition);
        if (selectedPosition != pos)
            selectedPosition = pos;
        notifyItemChanged(pos);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {

        Typeface typeface;
        AssetManager assets = context.getAssets();

        if (position == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.textview_border);
        }

        // Each bind sets one of the two backgrounds because rows are recycled and would otherwise
        // keep the previous selection look.
        if (selectedPosition == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.textview_border);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.textview_white);
        }


        // the first entry uses the default typeface
        if (position == 0) {
            // A null typeface makes the TextView fall back to its default font.
            holder.fontPreview.setTypeface(null);
        } else {
            // A new Typeface is created from assets on every bind, for example font_dir followed
            // by the entry at position 3. Typeface.createFromAsset throws if that asset does not
            // exist.
            typeface = Typeface.createFromAsset(assets, context.getResources().getString(R.string
                    .font_dir) + fontPaths.get(position));
            holder.fontPreview.setTypeface(typeface);
        }

        holder.fontPreview.setText(context.getResources().getString(R.string
                .change_font_preview_text));
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }
}
