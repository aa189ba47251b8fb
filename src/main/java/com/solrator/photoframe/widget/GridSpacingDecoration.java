/*
 * Works out each grid item's offsets from its column so that the gaps at both outer edges and
 * between neighbouring columns all equal spacing. Only items in the first row get top space, and
 * every item gets bottom space, so rows end up spacing apart.
 */
package com.solrator.photoframe.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing, in pixels, around the items of a grid with spanCount columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right of 12/4, 8/8 and
        // 4/12, so each inner gap is 4 + 8 = 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Positions below spanCount are the first row; later rows get their top gap from the
        // bottom offset of the row above.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
