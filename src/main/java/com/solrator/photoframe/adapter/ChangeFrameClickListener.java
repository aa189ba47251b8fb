/*
 * Click handler for one frame thumbnail, which passes the category's frame path, its position and
 * its isLocal flag to EditorActivity.showFrame.
 */
package com.solrator.photoframe.adapter;

import android.view.View;

class ChangeFrameClickListener implements View.OnClickListener{
    final ChangeFrameAdapter adapter;
    private final int position;

    ChangeFrameClickListener(ChangeFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The boolean passed to showFrame is the category's isLocal value.
        if (adapter.categories.get(position).isLocal()){
            adapter.activity.showFrame(adapter.categories.get(position).getFramePath(),position,true);
        }else {
            adapter.activity.showFrame(adapter.categories.get(position).getFramePath(),position,false);
        }
    }
}
