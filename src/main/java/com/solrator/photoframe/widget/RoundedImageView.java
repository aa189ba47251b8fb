/*
 * Clips the ImageView's normal drawing to a rounded rectangle the size of the view, then strokes a
 * rounded border over it, reusing one Path, RectF and Paint on every draw. The corner radius and
 * stroke width are fixed at construction in density-scaled pixels; setBorderColor changes only the
 * colour and triggers a redraw.
 */
package com.solrator.photoframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside rounded corners, with a border line in the border colour (0, the
 * default, draws none).
 */
public class RoundedImageView extends ImageView {
    private final float cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Density-scaled: at density 2 the radius is 16 px and the stroke set below is 6 px.
        cornerRadius = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        // Colour 0 is fully transparent, so the stroke is drawn but nothing shows until
        // setBorderColor is called.
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bounds is reset on every draw because the inset below shrinks it in place.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save and restore limit the clip to the image, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        float inset = borderPaint.getStrokeWidth() / 2;
        // Moving the border in by half the stroke width, 3 px for a 6 px stroke, keeps the whole
        // stroke inside the view.
        bounds.inset(inset, inset);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
    }
}
