package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Hard-light blends an orange layer over the picture.
 */
public class HardLightBlendFilter extends BlendFilter {

    public HardLightBlendFilter(Context context) {
        super(context, "vec4(0.75, 0.5, 0.3, 0.8)", "mix(2.0 * base.rgb * layer.rgb, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - layer.rgb), step(0.5, layer.rgb))");
    }
}
