package com.solrator.photoframe.widget;

/**
 * Told by ColorSeekBar when its colour changes.
 */
public interface OnColorChangedListener {

    /**
     * newAlpha is the alpha of newColor; initialColor is the colour the bar held before.
     */
    void onColorChanged(int newAlpha, int initialColor, int newColor);
}
