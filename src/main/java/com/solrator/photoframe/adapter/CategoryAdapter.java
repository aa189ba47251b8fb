/*
 * Shows a list of CategoryItem as RecyclerView rows for ActivityCategoryList. onCreateViewHolder
 * and onBindViewHolder hand off to createCategoryViewHolder and bindCategoryViewHolder. Those
 * inflate raw_category_list and fill its single-category layout with a name, a count and an image
 * loaded by Glide. Each bind attaches three click listeners that call the activity's openCategory
 * with either the row's item or one of its first two children.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.bumptech.glide.Glide;
import com.solrator.photoframe.ActivityCategoryList;
import com.solrator.photoframe.model.CategoryItem;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.FontHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    ActivityCategoryList activity;
    ArrayList<CategoryItem> categories;

    public CategoryAdapter(ActivityCategoryList activity, ArrayList<CategoryItem> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_category_list, viewGroup, false));
    }

    /**
     * Every row shows layoutSingle and hides layoutTwo, so only the single listener can be reached
     * unless something else makes the two-part layout visible.
     */
    public void bindCategoryViewHolder(CategoryViewHolder vh, int pos) {
        CategoryItem item = this.categories.get(pos);
        FontHelper.applyRegularFont(this.activity, vh.nameOne, vh.counterTwo, vh.counterThree);
        vh.layoutTwo.setVisibility(View.GONE);
        vh.layoutSingle.setVisibility(View.VISIBLE);
        vh.nameOne.setText(item.getName() + "  " + item.getCount());
        Glide.with(this.activity).load(this.categories.get(pos).getUrl()).into(vh.imageOne);
        // This replaces the name-plus-count text set above, so the row shows only the name, and
        // the count goes to counterOne.
        vh.nameOne.setText(this.categories.get(pos).getName());
        AppConfig.log("NAME", "" + this.categories.get(pos).getName());
        vh.counterOne.setText(this.categories.get(pos).getCount() + "");

        // Each listener captures pos when the row is bound. setOnClickListener replaces the old
        // listener, so a recycled holder acts on the position it was last bound to.
        vh.layoutSingle.setOnClickListener(new CategoryClickListener(this, pos));
        vh.layoutTwoOne.setOnClickListener(new CategoryFirstChildClickListener(this, pos));
        vh.layoutTwoTwo.setOnClickListener(new CategorySecondChildClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        bindCategoryViewHolder(categoryViewHolder, i);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCategoryViewHolder(viewGroup, i);
    }
}
