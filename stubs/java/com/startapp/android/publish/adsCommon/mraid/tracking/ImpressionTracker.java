// Stand-in for the ad SDK (not served): records impressions instead of reporting them.
package com.startapp.android.publish.adsCommon.mraid.tracking;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ImpressionTracker {
    /** The tracking parameters of every impression recorded, in order. */
    public static final List<String> impressions = new ArrayList<>();

    public static void trackImpression(Context context, WebView webView, String trackerParams) {
        impressions.add(trackerParams);
    }
}
