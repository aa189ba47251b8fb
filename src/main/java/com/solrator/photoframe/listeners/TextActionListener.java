package com.solrator.photoframe.listeners;

import android.view.View;

/**
 * Told by TextTouchListener what happens to a text or sticker on the editor.
 */
public interface TextActionListener {

    /**
     * The view was tapped and becomes the selected item.
     */
    void onTextFocusChanged(View view);

    /**
     * The view is being dragged; the remove target shows.
     */
    void onTextHoldAndMove(View view);

    /**
     * The view was dropped on the remove target.
     */
    void onTextRemoved(View view);

    /**
     * True while the dragged view is over the remove target.
     */
    void onDeleteHighlight(boolean isOverTarget);
}
