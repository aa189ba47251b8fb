package com.solrator.photoframe;

class ColorPickListener implements com.solrator.photoframe.widget.OnColorChangedListener {
    final EditorActivity activity;

    ColorPickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int newAlpha, int initialColor, int newColor) {
        // Needs both a selected view and an index other than -1. The color is set on the view and
        // stored on the item, so the two stay in step.
        if (this.activity.selectedTextView != null && this.activity.selectedTextIndex != -1) {
            this.activity.textItems.get(this.activity.selectedTextIndex).getTextView().setTextColor(newColor);
            this.activity.textItems.get(this.activity.selectedTextIndex).setColor(newColor);
        }
    }
}
