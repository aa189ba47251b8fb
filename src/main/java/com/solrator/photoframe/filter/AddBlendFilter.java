package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Adds a layer to the picture, channel by channel. Built with the context only, its layer is
 * black: the first effect of the list, "Normal", which leaves the picture as it is.
 */
public class AddBlendFilter extends BlendFilter {

    public AddBlendFilter(Context context) {
        this(context, "vec4(0.0, 0.0, 0.0, 1.0)");
    }

    public AddBlendFilter(Context context, String layer) {
        super(context, layer, "base.rgb + layer.rgb");
    }
}
