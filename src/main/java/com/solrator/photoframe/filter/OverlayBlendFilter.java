package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Overlay-blends a golden layer into the picture, raising its contrast.
 */
public class OverlayBlendFilter extends BlendFilter {

    public OverlayBlendFilter(Context context) {
        super(context, "vec4(0.8, 0.65, 0.35, 0.8)", "mix(2.0 * base.rgb * layer.rgb, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - layer.rgb), step(0.5, base.rgb))");
    }
}
