package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;

/**
 * Looks up each view of raw_category_list once per row holder. An id missing from the layout
 * leaves its field null, and binding then fails on that field.
 */
class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    RelativeLayout layoutTwoOne;
    RelativeLayout layoutTwoTwo;
    RelativeLayout layoutSingle;
    LinearLayout layoutTwo;
    RelativeLayout layoutMainCategory;
    TextView nameOne;
    TextView nameTwo;
    TextView nameThree;
    TextView counterOne;
    TextView counterTwo;
    TextView counterThree;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;

    public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.layoutTwoOne = (RelativeLayout) itemView.findViewById(R.id.rlTwo_one);
        this.layoutTwoTwo = (RelativeLayout) itemView.findViewById(R.id.rlTwo_two);
        this.layoutSingle = (RelativeLayout) itemView.findViewById(R.id.rlSingle);
        this.layoutTwo = (LinearLayout) itemView.findViewById(R.id.llTwo);
        this.layoutMainCategory = (RelativeLayout) itemView.findViewById(R.id.rlMainCategory);
        this.nameOne = (TextView) itemView.findViewById(R.id.tvCategoryName1);
        this.nameTwo = (TextView) itemView.findViewById(R.id.tvCategoryName2);
        this.nameThree = (TextView) itemView.findViewById(R.id.tvCategoryName3);
        this.counterOne = (TextView) itemView.findViewById(R.id.tvCategoryCounter1);
        // The id is spelled tvCatagoryCounter2 and has to match the layout exactly as written.
        this.counterTwo = (TextView) itemView.findViewById(R.id.tvCatagoryCounter2);
        this.counterThree = (TextView) itemView.findViewById(R.id.tvCategoryCounter3);
        this.imageOne = (ImageView) itemView.findViewById(R.id.iv1);
        this.imageTwo = (ImageView) itemView.findViewById(R.id.iv2);
        this.imageThree = (ImageView) itemView.findViewById(R.id.iv3);
    }
}
