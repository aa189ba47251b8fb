/*
 * Comparator that sorts creations by file date, reading each label as a file path.
 */
package com.solrator.photoframe.mycreation.activity;

import com.solrator.photoframe.util.LabelItem;

import java.io.File;
import java.util.Comparator;

/**
 * Orders items by the last-modified time of the file each label names, oldest first. A missing
 * file counts as time 0.
 */
class DateComparator implements Comparator<LabelItem> {
    DateComparator() {
    }

    @Override
    public int compare(LabelItem left, LabelItem right) {
        return compareByDate(left, right);
    }

    public int compareByDate(LabelItem left, LabelItem right) {
        // Long.compare avoids the overflow of subtracting millisecond times; e.g. times 1000 and
        // 2000 give -1, so the file at 1000 sorts first.
        return Long.compare(new File(left.getLabel()).lastModified(), new File(right.getLabel()).lastModified());
    }
}
