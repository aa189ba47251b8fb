package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Multiplies the picture by a sepia layer, darkening it.
 */
public class MultiplyBlendFilter extends BlendFilter {

    public MultiplyBlendFilter(Context context) {
        super(context, "vec4(0.95, 0.8, 0.6, 1.0)", "base.rgb * layer.rgb");
    }
}
