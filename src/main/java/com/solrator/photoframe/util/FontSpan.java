/*
 * A text span that measures and draws its characters in a font loaded from the app's fonts asset
 * folder. Loaded typefaces go into a static cache keyed by file name, so later spans for the same
 * font reuse one Typeface.
 */
package com.solrator.photoframe.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class FontSpan extends MetricAffectingSpan {

    private Typeface typeface;

    /**
     * Holds at most 12 typefaces; past that the least recently used one is evicted.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public FontSpan(Context context, String fileName) {
        typeface = typefaceCache.get(fileName);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fileName));

            // Cache the loaded Typeface
            typefaceCache.put(fileName, typeface);
        }
    }

    //------------------- @see MetricAffectingSpan ---------------------------------
    @Override
    public void updateDrawState(TextPaint p) {
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
