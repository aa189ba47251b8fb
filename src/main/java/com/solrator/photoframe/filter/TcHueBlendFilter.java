package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Hue-blends a two-colour layer (orange at the top to blue at the bottom) into the picture.
 */
public class TcHueBlendFilter extends BlendFilter {

    public TcHueBlendFilter(Context context) {
        super(context, "vec4(mix(vec3(1.0, 0.5, 0.2), vec3(0.2, 0.4, 1.0), textureCoordinate.y), 0.6)", "setLum(setSat(layer.rgb, sat(base.rgb)), lum(base.rgb))");
    }
}
