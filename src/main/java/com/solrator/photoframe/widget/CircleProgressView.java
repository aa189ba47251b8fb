/*
 * Custom view in which setProgress stores the value and invalidates, and onDraw strokes an arc
 * whose sweep follows that value.
 */
package com.solrator.photoframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a download's progress, 0 to 100.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 6 px keeps the 6 px stroke, which is drawn centred on the oval's edge,
        // inside the view.
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        // -90 degrees starts the arc at the top, and the sweep is progress times 3.6; e.g. 25
        // gives 90 degrees, and the float division keeps fractions. Progress of 150 would sweep
        // 540 degrees, drawn as a full ring.
        canvas.drawArc(bounds, -90, progress * 360 / 100f, false, paint);
    }
}
