/*
 * Shows category frames as thumbnails in a RecyclerView and marks at most one of them as selected
 * with a tick and a dimmed image. Each bind attaches a ChangeFrameClickListener, which reads the
 * adapter's activity and categories fields and calls EditorActivity.showFrame. selectItem changes
 * the shared selectedPosition and asks for a rebind of the old row and the new row.
 */
package com.solrator.photoframe.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.EditorActivity;
import com.solrator.photoframe.model.CategoryInfo;

import java.io.File;
import java.util.ArrayList;

public class ChangeFrameAdapter extends RecyclerView.Adapter<ChangeFrameViewHolder>{
    EditorActivity activity;
    ArrayList<CategoryInfo> categories;
    /**
     * -1 means no row is selected; onBindViewHolder compares every position against this value.
     */
    int selectedPosition = -1;

    public ChangeFrameAdapter(EditorActivity activity, ArrayList<CategoryInfo> categories){
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public ChangeFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_change_frame,null);
        return new ChangeFrameViewHolder(this,view);
    }

    /**
     * When pos 2 follows selection 5, row 5 rebinds without its tick and row 2 rebinds with it. At
     * the start, with -1, only the new row is refreshed.
     */
    public void selectItem(int pos){
        if (selectedPosition != -1)
            notifyItemChanged(selectedPosition);
        if(selectedPosition != pos)
        selectedPosition = pos;
        notifyItemChanged(pos);

    }

    @Override
    public void onBindViewHolder(ChangeFrameViewHolder holder, int position) {
        // Local frames hold a filesystem path, which becomes a file Uri. Other frames pass their
        // path string to Glide unchanged.
        if (categories.get(position).isLocal()){
            Glide.with(activity).load(Uri.fromFile(new File(categories.get(position).getFramePath().toString()))).into(holder.frameImage);
        }else {
            Glide.with(activity).load(categories.get(position).getFramePath().toString()).into(holder.frameImage);
        }

        // Both branches set the alpha and the tick visibility because holders are recycled, and a
        // reused view would otherwise keep the last row's look.
        if (selectedPosition == position){
            holder.tickImage.setVisibility(View.VISIBLE);
            holder.frameImage.setAlpha(0.3f);
        }
        else{
            holder.frameImage.setAlpha( 1f);
            holder.tickImage.setVisibility(View.GONE);
        }

        // A new listener is created on every bind so that it captures the position this holder now
        // shows.
        holder.frameImage.setOnClickListener(new ChangeFrameClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
