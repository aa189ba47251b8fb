/*
 * Retrofit callback for the category request: a response with a body and status code 200 passes
 * its category list to ActivityCategoryList.refreshCategories, while a failure is only printed.
 */
package com.solrator.photoframe;

import com.solrator.photoframe.model.CategoryItem;
import com.solrator.photoframe.model.CategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class CategoryListCallback implements Callback<CategoryResponse> {
    final ActivityCategoryList activity;

    CategoryListCallback(ActivityCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
        // Any other status, or a null body, leaves the shown categories as they are.
        if (response.body() != null && response.body().getStatusCode().intValue() == 200) {
            ArrayList<CategoryItem> catItems = (ArrayList) response.body().getCategories();
            this.activity.refreshCategories(catItems);
        }
    }

    @Override
    public void onFailure(Call<CategoryResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
