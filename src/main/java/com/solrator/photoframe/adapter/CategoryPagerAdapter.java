/*
 * Pager adapter that supplies the category fragments. The page count is fixed when the adapter is
 * built, and getItem chooses which fragment to create from the position alone.
 */
package com.solrator.photoframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrator.photoframe.fragment.HorizontalCategoryFragment;
import com.solrator.photoframe.fragment.VerticalCategoryFragment;

/**
 * Shows pageCount pages: a HorizontalCategoryFragment at position 0, a VerticalCategoryFragment
 * at position 1.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    int pageCount;

    public CategoryPagerAdapter(FragmentManager fm,int pages) {
        super(fm);
        this.pageCount = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 yields the vertical fragment, so with a pageCount of 3 both position 0
        // and position 2 get a horizontal one.
        return position == 1 ? new VerticalCategoryFragment() : new HorizontalCategoryFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
