/*
 * Holds the views of one raw_category_list row, looked up once by id so binding does not search
 * the view tree again. The row has a single-category layout and a two-part layout with two halves,
 * each with its own name, counter and image. CategoryAdapter fills these views and switches
 * between the two layouts.
 */
package com.solrator.photoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alishroot.couplephotoframes.R;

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

    /**
     * findViewById returns null for an id the inflated layout lacks. A null stored here would only
     * fail later, when the adapter binds the row.
     */
    public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.layoutTwoOne = itemView.findViewById(R.id.rlTwo_one);
        this.layoutTwoTwo = itemView.findViewById(R.id.rlTwo_two);
        this.layoutSingle = itemView.findViewById(R.id.rlSingle);
        this.layoutTwo = itemView.findViewById(R.id.llTwo);
        this.layoutMainCategory = itemView.findViewById(R.id.rlMainCategory);
        this.nameOne = itemView.findViewById(R.id.tvCategoryName1);
        this.nameTwo = itemView.findViewById(R.id.tvCategoryName2);
        this.nameThree = itemView.findViewById(R.id.tvCategoryName3);
        this.counterOne = itemView.findViewById(R.id.tvCategoryCounter1);
        this.counterTwo = itemView.findViewById(R.id.tvCatagoryCounter2);
        this.counterThree = itemView.findViewById(R.id.tvCategoryCounter3);
        this.imageOne = itemView.findViewById(R.id.iv1);
        this.imageTwo = itemView.findViewById(R.id.iv2);
        this.imageThree = itemView.findViewById(R.id.iv3);
    }
}
