package com.solrator.photoframe.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The frames server's frame list of one category, for one frame type ("1" horizontal, "2"
 * vertical).
 */
public interface FrameService {
    @GET("frames")
    Call<List<RemoteFrame>> getFrames(@Query("category_id") String categoryId, @Query("type") String type);
}
