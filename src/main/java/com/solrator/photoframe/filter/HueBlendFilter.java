package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Gives the picture the hue of a teal layer, keeping its saturation and luminosity.
 */
public class HueBlendFilter extends BlendFilter {

    public HueBlendFilter(Context context) {
        super(context, "vec4(0.2, 0.7, 0.65, 0.7)", "setLum(setSat(layer.rgb, sat(base.rgb)), lum(base.rgb))");
    }
}
