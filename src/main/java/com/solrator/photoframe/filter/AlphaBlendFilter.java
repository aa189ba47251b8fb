package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Alpha-blends a cyan layer with the picture, half and half.
 */
public class AlphaBlendFilter extends BlendFilter {

    public AlphaBlendFilter(Context context) {
        super(context, "vec4(0.3, 0.75, 0.8, 0.5)", "layer.rgb");
    }
}
