package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * Draws the picture as a black-on-white pen crosshatch: the darker a pixel, the more of the four
 * diagonal line sets cross it.
 */
public class CrosshatchFilter extends ImageFilter {

    public CrosshatchFilter(Context context) {
        super(context, ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "const float spacing = 0.03;\n"
                + "const float width = 0.003;\n"
                + "void main() {\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(base.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    vec2 p = textureCoordinate;\n"
                + "    vec3 ink = vec3(1.0);\n"
                + "    if (l < 1.0 && mod(p.x + p.y, spacing) <= width) ink = vec3(0.0);\n"
                + "    if (l < 0.75 && mod(p.x - p.y, spacing) <= width) ink = vec3(0.0);\n"
                + "    if (l < 0.5 && mod(p.x + p.y - spacing / 2.0, spacing) <= width) ink = vec3(0.0);\n"
                + "    if (l < 0.3 && mod(p.x - p.y - spacing / 2.0, spacing) <= width) ink = vec3(0.0);\n"
                + "    gl_FragColor = vec4(ink, base.a);\n"
                + "}");
    }
}
