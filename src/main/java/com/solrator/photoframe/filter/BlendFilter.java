package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Blends a colour layer into the picture: {@code blend} is the GLSL colour of one pixel made from
 * {@code base} (the picture) and {@code layer} (the layer's colour), mixed in by the layer's alpha.
 */
public class BlendFilter extends ImageFilter {

    /** Luminosity, saturation and their setters of the W3C compositing rules, for the HSL blends. */
    static final String HSL_FUNCTIONS = ""
            + "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }\n"
            + "float sat(vec3 c) { return max(max(c.r, c.g), c.b) - min(min(c.r, c.g), c.b); }\n"
            + "vec3 clipColor(vec3 c) {\n"
            + "    float l = lum(c);\n"
            + "    float n = min(min(c.r, c.g), c.b);\n"
            + "    float x = max(max(c.r, c.g), c.b);\n"
            + "    if (n < 0.0) c = l + (c - l) * l / (l - n);\n"
            + "    if (x > 1.0) c = l + (c - l) * (1.0 - l) / (x - l);\n"
            + "    return c;\n"
            + "}\n"
            + "vec3 setLum(vec3 c, float l) { return clipColor(c + (l - lum(c))); }\n"
            + "vec3 setSat(vec3 c, float s) {\n"
            + "    float n = min(min(c.r, c.g), c.b);\n"
            + "    float x = max(max(c.r, c.g), c.b);\n"
            + "    return x > n ? (c - n) * s / (x - n) : vec3(0.0);\n"
            + "}\n";

    public BlendFilter(Context context, String layer, String blend) {
        super(context, ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + HSL_FUNCTIONS
                + "void main() {\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 layer = " + layer + ";\n"
                + "    gl_FragColor = vec4(mix(base.rgb, clamp(" + blend + ", 0.0, 1.0), layer.a), base.a);\n"
                + "}");
    }
}
