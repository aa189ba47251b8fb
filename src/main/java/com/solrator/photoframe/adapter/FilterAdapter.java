/*
 * Lists the filter effects in a RecyclerView, one row per entry of filterNames. The rows are drawn
 * by FilterViewHolder.bind, which reads filterNames, selectedPosition and context from this
 * adapter. setSelectedPosition moves the highlight by asking for a rebind of the old row and the
 * new row.
 */
package com.solrator.photoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    /**
     * The array index is the adapter position. FilterViewHolder reads the label at that index and
     * takes the preview bitmap at the same index from ApplyEffectActivity.previewBitmaps, so the
     * two must stay in the same order.
     */
    public static int[] filterNames = {
            R.string.filter_normal,
            R.string.filter_amaro,
            R.string.filter_rise,
            R.string.filter_hudson,
            R.string.filter_xproii,
            R.string.filter_sierra,
            R.string.filter_lomo,
            R.string.filter_earlybird,
            R.string.filter_sutro,
            R.string.filter_toaster,
            R.string.filter_brannan,
            R.string.filter_inkwell,
            R.string.filter_walden,
            R.string.filter_hefe,
            R.string.filter_valencia,
            R.string.filter_nashville,
            R.string.filter_1977,
            R.string.filter_lordkelvin
    };
    /**
     * -1 means no filter is highlighted.
     */
    int selectedPosition = -1;
    Context context;
    LayoutInflater inflater;

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the item layout params that fit the
        // RecyclerView without adding it to the parent.
        FilterViewHolder holder = new FilterViewHolder(this, inflater.inflate(R.layout
                .gallery_image_layout, parent, false));
        return holder;
    }

    /**
     * Selecting 3 after 0 rebinds row 0, which scales back to normal, and row 3, which scales up.
     * Selecting the same row again only rebinds it, so its grow animation runs again.
     */
    public void setSelectedPosition(int pos) {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        if (selectedPosition != pos) {
            selectedPosition = pos;
        }
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return filterNames.length;
    }
}
