package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Dissolves a blue layer into the picture: a random third of the pixels take the layer's colour.
 */
public class DissolveBlendFilter extends BlendFilter {

    public DissolveBlendFilter(Context context) {
        super(context, "vec4(0.2, 0.35, 0.7, 1.0)", "fract(sin(dot(textureCoordinate, vec2(12.9898, 78.233))) * 43758.5453) < 0.33 ? layer.rgb : base.rgb");
    }
}
