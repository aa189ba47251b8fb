/*
 * Shows downloadable frames in a horizontal RecyclerView for HorizontalCategoryFragment and tracks
 * their download state. Binding a row reads the FrameItem flags to choose which download controls
 * show, loads the thumbnail with Glide and wires two listeners. Tapping the frame hands a
 * downloaded item to the fragment. Tapping the download icon starts a background download that
 * updates the same FrameItem. Binding the last row can ask the fragment for more frames.
 */
package com.solrator.photoframe.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.model.FrameItem;
import com.solrator.photoframe.fragment.HorizontalCategoryFragment;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the horizontal frame strip. It also publishes its list through
 * AppUtils.frameItems.
 */
public class HorizontalCategoryAdapter extends RecyclerView.Adapter<HorizontalFrameViewHolder> {
    HorizontalCategoryFragment fragment;
    ArrayList<FrameItem> frameItems;
    PrefStore prefs;
    public HorizontalCategoryAdapter(HorizontalCategoryFragment fragment, ArrayList<FrameItem> frameItems) {
        this.fragment = fragment;
        this.frameItems = frameItems;
        AppUtils.frameItems = this.frameItems;
        // The download task reads key_category_name from these prefs to name the folder it saves
        // frames into.
        this.prefs = PrefStore.getInstance(fragment.getActivity());
    }

    public HorizontalFrameViewHolder createFrameViewHolder(ViewGroup viewGroup, int viewType) {
        return new HorizontalFrameViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_horizontal_category_list, viewGroup, false));
    }

    public void bindFrameViewHolder(HorizontalFrameViewHolder vh, int i) {
        FrameItem item = this.frameItems.get(i);

        // reaching the last item asks the fragment for more frames
        if (i == this.frameItems.size() - 1 && HorizontalCategoryFragment.shouldRefresh) {
            // This fires each time the last row is bound while shouldRefresh is true, so the
            // fragment's flag alone decides whether repeated binds load again.
            this.fragment.onVisibilityChanged(true);
        }
        // isSelected is set when a download reaches 100, and then every download control is
        // hidden. isVisible is set when a download starts, and it keeps the icon hidden on rebind.
        if (item.isSelected()) {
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
        // isEnabled is set when a download finishes, and the thumb then holds a local path, which
        // is wrapped as a file Uri. Before that, the thumb string goes to Glide as given.
        if (item.isEnabled()) {
            Glide.with(this.fragment.getActivity()).load(Uri.fromFile(new File(item.getThumbUri().toString()))).into(vh.frameImage);
        } else {
            Glide.with(this.fragment.getActivity()).load(item.getThumbUri().toString()).into(vh.frameImage);
        }

        // The listeners keep this FrameItem and holder, so download state lives on the item and
        // survives the row being rebound.
        vh.frameLayout.setOnClickListener(new HorizontalFrameClickListener(this, item, i));
        vh.downloadIcon.setOnClickListener(new HorizontalDownloadClickListener(this, item, vh));
    }

    @Override
    public int getItemCount() {
        return this.frameItems.size();
    }

    @Override
    public void onBindViewHolder(HorizontalFrameViewHolder horizontalFrameViewHolder, int i) {
        bindFrameViewHolder(horizontalFrameViewHolder, i);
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
    public HorizontalFrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFrameViewHolder(viewGroup, viewType);
    }
}
