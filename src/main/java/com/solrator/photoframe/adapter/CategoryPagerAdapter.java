package com.solrator.photoframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.av;

import com.solrator.photoframe.fragment.HorizontalCategoryFragment;

/**
 * Shows pageCount pages, each a new HorizontalCategoryFragment whatever the position.
 */
public class CategoryPagerAdapter extends av {
    int pageCount;

    public CategoryPagerAdapter(FragmentManager fm,int pages) {
        super(fm);
        this.pageCount = pages;
    }

    @Override
    public Fragment a(int position) {
        return new HorizontalCategoryFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
