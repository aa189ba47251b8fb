/*
 * Loads albums off the UI thread and shows them. Before loading it replaces the activity's album
 * list and shows a loading message, and the activity fills the list in the background. Afterwards
 * the list gets an adapter, or the message changes to say there are no images.
 */
package com.solrator.photoframe.imageSelection;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {
    final ImageSelectionActivity activity;
    // constructor
    LoadAlbumsTask(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The list is replaced before each run, so repeated loads start empty instead of adding to
        // the old albums.
        activity.albums = new ArrayList<>();
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setText(activity.getResources().getString(
                R.string.loading));
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.loadAlbums();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no albums, errorView stays visible and only its text changes to the no-images
        // message.
        if (activity.albums.size() > 0) {
            activity.albumsList.setLayoutManager(new LinearLayoutManager(
                    activity));
            activity.albumsAdapter = new AlbumsAdapter(activity, activity.albums);
            activity.albumsList.setAdapter(activity.albumsAdapter);
            activity.errorView.setVisibility(View.GONE);
        } else {
            activity.errorView
                    .setText(activity.getResources().getString(R.string.no_images));
        }
        super.onPostExecute(result);
    }
}
