package com.solrator.photoframe;

import com.solrator.photoframe.model.CategoryItem;
import com.solrator.photoframe.model.CategoryResponse;

import d.av;

import java.util.ArrayList;

/**
 * Takes the category response and hands the category list to ActivityCategoryList.
 */
class CategoryListCallback implements d.j<CategoryResponse> {
    final ActivityCategoryList activity;

    CategoryListCallback(ActivityCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g<CategoryResponse> call, av<CategoryResponse> response) {
        // Only a body status code of 200 updates the list. Other codes leave the current list
        // unchanged.
        if (response.a().getStatusCode().intValue() == 200) {
            ArrayList<CategoryItem> catItems = (ArrayList) response.a().getCategories();
            this.activity.updateItemList(catItems);
        }
    }

    @Override
    public void a(d.g<CategoryResponse> call, Throwable t) {
        // A failure only prints the stack trace. The screen is not told.
        t.printStackTrace();
    }
}
