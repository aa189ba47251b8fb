package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Turns the picture into shades of one brown tone: its luminosity, overlay-blended with the tone.
 */
public class MonochromeFilter extends ImageFilter {

    public MonochromeFilter(Context context) {
        this(context, "vec3(0.0)");
    }

    /** Adds {@code layer}, a GLSL colour, to the brown tones. */
    MonochromeFilter(Context context, String layer) {
        super(context, ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 tone = vec3(0.6, 0.45, 0.3);\n"
                + "    float l = dot(base.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    vec3 shade = l < 0.5 ? 2.0 * l * tone : 1.0 - 2.0 * (1.0 - l) * (1.0 - tone);\n"
                + "    gl_FragColor = vec4(clamp(shade + " + layer + ", 0.0, 1.0), base.a);\n"
                + "}");
    }
}
