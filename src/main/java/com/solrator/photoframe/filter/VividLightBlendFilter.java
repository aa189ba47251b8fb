package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Vivid-light blends a purple layer into the picture (colour burn below half, dodge above).
 */
public class VividLightBlendFilter extends BlendFilter {

    public VividLightBlendFilter(Context context) {
        super(context, "vec4(0.6, 0.4, 0.7, 0.7)", "mix(1.0 - (1.0 - base.rgb) / max(2.0 * layer.rgb, 0.001), base.rgb / max(2.0 * (1.0 - layer.rgb), 0.001), step(0.5, layer.rgb))");
    }
}
