/*
 * Mutable holder for one text label and its selected flag; selected starts false.
 */
package com.solrator.photoframe.util;

public class LabelItem {
    boolean selected;
    String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
