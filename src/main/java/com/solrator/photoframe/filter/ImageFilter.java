package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * One effect of the effects screen: a filter the GPU renderer runs, given by its fragment shader.
 */
public class ImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    public ImageFilter(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }
}
