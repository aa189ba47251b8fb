package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Covers the picture with one solid colour, half see-through.
 */
public class SolidColorFilter extends BlendFilter {

    public SolidColorFilter(Context context) {
        super(context, "vec4(0.55, 0.3, 0.45, 0.5)", "layer.rgb");
    }
}
