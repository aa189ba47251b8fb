/*
 * Orders preview items by label, which holds the absolute file path, using plain String
 * comparison, so the order is lexicographic and case-sensitive.
 */
package com.solrator.photoframe.mycreation.activity;

import com.solrator.photoframe.util.LabelItem;

import java.util.Comparator;

class NameComparator implements Comparator<LabelItem> {
    NameComparator() {
    }

    @Override
    public int compare(LabelItem left, LabelItem right) {
        return compareByName(left, right);
    }

    public int compareByName(LabelItem left, LabelItem right) {
        return left.getLabel().compareTo(right.getLabel());
    }
}
