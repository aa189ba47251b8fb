/*
 * Color picker callback that recolors the selected text entry, setting both its TextView's color
 * and the color stored on the entry in textViews.
 */
package com.solrator.photoframe;

class ColorPickListener implements com.solrator.photoframe.widget.OnColorChangedListener {
    final EditorActivity activity;

    ColorPickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int newAlpha, int initialColor, int newColor) {
        // Does nothing until a text view has been tapped and selectedIndex has been set.
        if (this.activity.lastTextView != null && this.activity.selectedIndex != -1) {
            this.activity.textViews.get(this.activity.selectedIndex).getView().setTextColor(newColor);
            this.activity.textViews.get(this.activity.selectedIndex).setColor(newColor);
        }
    }
}
