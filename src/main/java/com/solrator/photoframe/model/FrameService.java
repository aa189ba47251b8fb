/*
 * A Retrofit GET of categories, with app_id sent as a query parameter and the reply read as a
 * CategoryResponse.
 */
package com.solrator.photoframe.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The frames server's category list, asked for by ActivityCategoryList.
 */
public interface FrameService {
    @GET("categories")
    Call<CategoryResponse> getCategories(@Query("app_id") String appId);
}
