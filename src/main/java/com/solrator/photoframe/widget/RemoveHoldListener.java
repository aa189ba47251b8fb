package com.solrator.photoframe.widget;

import android.view.View;

/**
 * Told by the editor's views when a photo slot is tapped and when a held item is let go, so the
 * remove target can be hidden again.
 */
public interface RemoveHoldListener {

    /**
     * A held text or sticker was released.
     */
    void onRemoveHold(View view);

    /**
     * The photo view with this id was tapped.
     */
    void onImageSelected(int viewId);
}
