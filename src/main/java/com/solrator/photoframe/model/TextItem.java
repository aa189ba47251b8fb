/*
 * Holds one added text. The view and the text are fixed by the constructor, while the font index
 * and colour have setters for later edits.
 */
package com.solrator.photoframe.model;

import android.widget.TextView;

/**
 * One text added on the editor: its view, the text, the index of its font in the font list and
 * its colour.
 */
public class TextItem {
    TextView view;
    String text;
    /**
     * Stored as a position in the font list rather than as the font itself.
     */
    int fontIndex;
    int color;

    public TextItem(TextView view, String text, int fontIndex, int color) {
        this.view = view;
        this.text = text;
        this.fontIndex = fontIndex;
        this.color = color;
    }

    public TextView getView() {
        return view;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
