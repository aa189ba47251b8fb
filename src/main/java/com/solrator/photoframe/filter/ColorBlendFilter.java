package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Gives the picture the hue and saturation of a rose layer, keeping its luminosity.
 */
public class ColorBlendFilter extends BlendFilter {

    public ColorBlendFilter(Context context) {
        super(context, "vec4(0.85, 0.45, 0.5, 0.6)", "setLum(layer.rgb, lum(base.rgb))");
    }
}
