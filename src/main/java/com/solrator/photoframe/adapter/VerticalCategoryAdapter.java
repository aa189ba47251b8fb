/*
 * Shows downloadable frames in a vertical RecyclerView for VerticalCategoryFragment and tracks
 * their download state. Binding a row reads the FrameSticker flags to choose which download
 * controls show, loads the preview with Glide and wires two listeners. Tapping the frame hands a
 * downloaded sticker to the fragment. Tapping the download icon starts a background download that
 * updates the same FrameSticker. Binding the last row can ask the fragment for more frames.
 */
package com.solrator.photoframe.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.model.FrameSticker;
import com.solrator.photoframe.fragment.VerticalCategoryFragment;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import java.io.File;
import java.util.ArrayList;

public class VerticalCategoryAdapter extends RecyclerView.Adapter<VerticalFrameViewHolder> {
    VerticalCategoryFragment fragment;
    ArrayList<FrameSticker> frameStickers;
    PrefStore prefs;

    public VerticalCategoryAdapter(VerticalCategoryFragment fragment, ArrayList<FrameSticker> frameStickers) {
        this.fragment = fragment;
        this.frameStickers = frameStickers;
        // AppUtils.verticalFrames points at this same list, so flag and uri changes made by
        // downloads can be seen through it.
        AppUtils.verticalFrames = this.frameStickers;
        // The download task reads key_category_name from these prefs to name the folder it saves
        // frames into.
        this.prefs = PrefStore.getInstance(fragment.getActivity());
    }

    public VerticalFrameViewHolder createFrameViewHolder(ViewGroup viewGroup, int viewType) {
        return new VerticalFrameViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_vertical_category_list, viewGroup, false));
    }

    public void bindFrameViewHolder(VerticalFrameViewHolder vh, int i) {
        FrameSticker item = frameStickers.get(i);

        // reaching the last item asks the fragment for more frames
        if (i == this.frameStickers.size() - 1 && VerticalCategoryFragment.shouldLoad) {
            // This fires each time the last row is bound while shouldLoad is true, so the
            // fragment's flag alone decides whether repeated binds load again.
            fragment.refreshFrames(true);
        }
        // isChecked is set when a download reaches 100, and then every download control is hidden.
        // isVisible is set when a download starts, and it keeps the icon hidden on rebind.
        if (item.isChecked()) {
            vh.statusLayout.setVisibility(View.GONE);
            vh.progressView.setVisibility(View.GONE);
            vh.downloadIcon.setVisibility(View.GONE);
            vh.downloadCompleteIcon.setVisibility(View.GONE);
        } else {
            vh.downloadIcon.setVisibility(View.VISIBLE);
            vh.statusLayout.setVisibility(View.VISIBLE);
            if (item.isVisible()) {
                vh.downloadIcon.setVisibility(View.GONE);
            }
        }
        // isFavorite is set when a download finishes, and the preview then holds a local path,
        // which is wrapped as a file Uri. Before that, the preview string goes to Glide as given.
        if (item.isFavorite()) {
            Glide.with(this.fragment.getActivity()).load(Uri.fromFile(new File(item.getPreviewUri().toString()))).into(vh.frameImage);
        } else {
            Glide.with(this.fragment.getActivity()).load(item.getPreviewUri().toString()).into(vh.frameImage);
        }

        vh.frameLayout.setOnClickListener(new VerticalFrameClickListener(this, item, i));
        vh.downloadIcon.setOnClickListener(new VerticalDownloadClickListener(this, item, vh));
    }

    @Override
    public int getItemCount() {
        return this.frameStickers.size();
    }

    @Override
    public void onBindViewHolder(VerticalFrameViewHolder verticalFrameViewHolder, int i) {
        bindFrameViewHolder(verticalFrameViewHolder, i);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered or an entry is
        // inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position. createFrameViewHolder ignores the value.
        return position;
    }

    @Override
    public VerticalFrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFrameViewHolder(viewGroup, viewType);
    }
}
