/*
 * Draws eleven colour cells across the view's width with a dark outline around the selected cell,
 * and turns touches and drags into a cell index. setColorBarPosition clamps and stores that index,
 * asks for a redraw and passes the previous and new colours to the single listener. getColor and
 * getColorPosition convert between an index and a colour through the same fixed table.
 */
package com.solrator.photoframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of text colours; touching or dragging along it picks one. Position 0 is black, the colour
 * new text starts with.
 */
public class ColorSeekBar extends View {
    /**
     * A colour's index in this table is its position on the bar, so reordering it moves the
     * colours and changes what getColorPosition returns; position starts at 0, so the bar begins
     * on black.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    private final Paint paint = new Paint();
    private int position;
    private OnColorChangedListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return COLORS[position];
    }

    /**
     * Position of the colour on the bar, or 0 for a colour the bar does not hold.
     */
    public int getColorPosition(int color) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Moves the bar to the position (kept within the bar) and reports the colour to the listener.
     */
    public void setColorBarPosition(int position) {
        // The old colour is read before position changes, so the listener receives both the
        // previous and the new colour.
        int initialColor = getColor();
        // Out-of-range input is clamped rather than rejected: 14 becomes 10 (magenta) and -3
        // becomes 0 (black).
        this.position = Math.max(0, Math.min(COLORS.length - 1, position));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(Color.alpha(getColor()), initialColor, getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell gets an equal share of the width; a 440 px wide bar gives 40 px cells.
        float cell = (float) getWidth() / COLORS.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            // Cells fill only the middle half of the height, from a quarter down to three
            // quarters, which leaves room for the taller outline.
            canvas.drawRect(i * cell, getHeight() / 4f, (i + 1) * cell, getHeight() * 3 / 4f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        // The outline spans the full height and is inset by 2 px, half the 4 px stroke, so the
        // stroke stays inside the view and inside the cell.
        canvas.drawRect(position * cell + 2, 2, (position + 1) * cell - 2, getHeight() - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Maps x to a cell index: on a 440 px bar, x = 130 gives 130 * 11 / 440 = 3, which is
            // red; Math.max(1, ...) avoids division by zero while the width is still 0, and x past
            // either end is clamped by setColorBarPosition.
            int touched = (int) (event.getX() * COLORS.length / Math.max(1, getWidth()));
            // Moves within the cell already selected do not call setColorBarPosition, so the
            // listener is not called on each of them.
            if (touched != position) {
                setColorBarPosition(touched);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later move events of the
        // gesture coming to this view.
        return true;
    }
}
