package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Lays a translucent green layer over the picture.
 */
public class NormalBlendFilter extends BlendFilter {

    public NormalBlendFilter(Context context) {
        super(context, "vec4(0.3, 0.6, 0.3, 0.25)", "layer.rgb");
    }
}
