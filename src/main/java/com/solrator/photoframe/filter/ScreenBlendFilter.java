package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Screens a soft blue layer over the picture, lightening it.
 */
public class ScreenBlendFilter extends BlendFilter {

    public ScreenBlendFilter(Context context) {
        super(context, "vec4(0.2, 0.25, 0.4, 1.0)", "1.0 - (1.0 - base.rgb) * (1.0 - layer.rgb)");
    }
}
