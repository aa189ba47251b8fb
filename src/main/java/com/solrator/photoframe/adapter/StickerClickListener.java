/*
 * Click handler that sends a sticker's id from FrameAssets.frameIds to
 * EditorActivity.onStickerSelected.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

import com.solrator.photoframe.EditorActivity;
import com.solrator.photoframe.util.FrameAssets;

class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    private final int position;

    StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an EditorActivity, or this cast throws ClassCastException.
        EditorActivity activity = (EditorActivity) adapter.context;
        activity.onStickerSelected(FrameAssets.frameIds.get(position).intValue());
    }
}
