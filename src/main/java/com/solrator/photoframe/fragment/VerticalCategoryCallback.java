package com.solrator.photoframe.fragment;

import com.solrator.photoframe.api.RemoteFrame;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the server's vertical frame list into the fragment's remote items and merges them. A
 * failure merges nothing, which stops the spinner.
 */
class VerticalCategoryCallback implements Callback<List<RemoteFrame>> {
    final VerticalCategoryFragment fragment;

    VerticalCategoryCallback(VerticalCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<RemoteFrame>> call, Response<List<RemoteFrame>> response) {
        if (response.isSuccessful()) {
            this.fragment.remoteItems.addAll(response.body());
        }
        this.fragment.mergeFrames();
    }

    @Override
    public void onFailure(Call<List<RemoteFrame>> call, Throwable t) {
        t.printStackTrace();
        this.fragment.mergeFrames();
    }
}
