package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Gives the picture the saturation of a pale layer, fading its colours.
 */
public class SaturationBlendFilter extends BlendFilter {

    public SaturationBlendFilter(Context context) {
        super(context, "vec4(0.7, 0.65, 0.6, 1.0)", "setLum(setSat(base.rgb, sat(layer.rgb)), lum(base.rgb))");
    }
}
