package com.solrator.photoframe.filter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * A group the renderer runs in order: the picture in brown tones, then a warm layer added on top.
 * Its own shader passes the picture through.
 */
public class AddBlendGroupFilter extends ImageFilter {
    /** The filters of the group, first to last. */
    final List<ImageFilter> filters;

    public AddBlendGroupFilter(Context context) {
        super(context, NO_FILTER_FRAGMENT_SHADER);
        filters = Arrays.<ImageFilter>asList(new MonochromeFilter(context),
                new AddBlendFilter(context, "vec4(0.2, 0.1, 0.0, 1.0)"));
    }
}
