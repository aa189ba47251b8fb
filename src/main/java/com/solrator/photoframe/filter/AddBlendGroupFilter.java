package com.solrator.photoframe.filter;

import android.content.Context;

/**
 * The picture in brown tones, as MonochromeFilter gives it, then a warm layer added on top.
 */
public class AddBlendGroupFilter extends MonochromeFilter {

    public AddBlendGroupFilter(Context context) {
        super(context, "vec3(0.2, 0.1, 0.0)");
    }
}
