/*
 * Loads the images of one album folder in the background. When any are found it reverses their
 * order, switches the activity to a five-column grid, attaches a new adapter and marks the
 * activity as inside an album.
 */
package com.solrator.photoframe.imageSelection;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectionActivity activity;
    String folder = "";

    // constructor
    public LoadImagesTask(ImageSelectionActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    protected void onPreExecute() {
        // Unlike the album task, an existing list is reused here rather than replaced.
        if (activity.albumImages == null)
            activity.albumImages = new ArrayList<>();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        activity.loadAlbumImages(folder);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no images nothing changes: the grid is not shown and inAlbumView keeps its value.
        if (activity.albumImages.size() > 0) {
            Collections.reverse(activity.albumImages);
            activity.showImageGrid();
            activity.albumImagesList.setLayoutManager(
                    new GridLayoutManager(activity, 5));
            activity.albumImagesAdapter = new AlbumImagesAdapter(activity,
                    activity.albumImages);
            activity.albumImagesList
                    .setAdapter(activity.albumImagesAdapter);
            activity.inAlbumView = true;
        }
        super.onPostExecute(result);
    }
}
