/*
 * Handles a tap on an album row by asking the owning activity to open that album's folder, passing
 * its folder name along.
 */
package com.solrator.photoframe.imageSelection;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {

    private final int position;
    final AlbumsAdapter adapter;

    // constructor
    AlbumClickListener(AlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored while the selection sheet is fully expanded; any other sheet state lets
        // the album open.
        if (adapter.activity.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            adapter.activity.openAlbum(adapter.albums.get(position).getFolder(),
                    adapter.albums.get(position).getFolderName());
        }

    }
}
