package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Colour-dodges the picture with a warm layer, brightening it.
 */
public class DodgeBlendFilter extends BlendFilter {

    public DodgeBlendFilter(Context context) {
        super(context, "vec4(0.35, 0.25, 0.1, 1.0)", "base.rgb / max(1.0 - layer.rgb, 0.001)");
    }
}
