/*
 * Builds an ImageFilter for an integer type from 0 to 17 and keeps the most recent filter of each
 * type in a static array shared by all callers. Each call constructs a fresh filter and overwrites
 * its slot, so the array saves no construction work. Its only effect is a fallback: if
 * construction fails, the previous instance for that type is returned, or null if none was ever
 * built.
 */
package com.solrator.photoframe.util;

import android.content.Context;

import com.solrator.photoframe.filter.ImageFilter;

public class FilterFactory extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
    /**
     * One slot per switch case; the index equals the filter type.
     */
    private static ImageFilter filterCache[];

    public static ImageFilter createFilter(Context context, int filter_type) {
        // Only the first call creates the array, and it is never resized or cleared.
        if (filterCache == null) {
            filterCache = new ImageFilter[18];
        }
        // a filter that fails to build leaves its slot as it was
        try {
            // Example: type 7 stores a new MonochromeFilter in slot 7 and returns it. A second
            // call for 7 replaces the slot, but callers still hold the first instance through
            // their own reference.
            switch (filter_type) {
                case 0:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.AddBlendFilter(context);
                    break;
                case 1:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.ColorBlendFilter(context);
                    break;
                case 2:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.CrosshatchFilter(context);
                    break;
                case 3:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.DissolveBlendFilter(context);
                    break;
                case 4:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.DodgeBlendFilter(context);
                    break;
                case 5:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.HardLightBlendFilter(context);
                    break;
                case 6:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.HueBlendFilter(context);
                    break;
                case 7:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.MonochromeFilter(context);
                    break;
                case 8:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.MultiplyBlendFilter(context);
                    break;
                case 9:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.NormalBlendFilter(context);
                    break;
                case 10:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.OverlayBlendFilter(context);
                    break;
                case 11:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.SaturationBlendFilter(context);
                    break;
                case 12:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.ScreenBlendFilter(context);
                    break;
                case 13:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.TcHueBlendFilter(context);
                    break;

                case 14:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.VividLightBlendFilter(context);
                    break;
                case 15:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.SolidColorFilter(context);
                    break;
                case 16:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.AddBlendGroupFilter(context);
                    break;
                case 17:
                    filterCache[filter_type] = new com.solrator.photoframe.filter.AlphaBlendFilter(context);
                    break;

            }
        } catch (Throwable e) {
        }
        // A type below 0 or above 17 matches no case. This index is outside the try, so it throws
        // ArrayIndexOutOfBoundsException to the caller.
        return filterCache[filter_type];
    }


}
