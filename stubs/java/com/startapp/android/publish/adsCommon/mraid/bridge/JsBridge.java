// Stand-in for the ad SDK (not served): sends the MRAID calls to the page as JavaScript.
package com.startapp.android.publish.adsCommon.mraid.bridge;

import android.webkit.WebView;

public class JsBridge {

    public static void setPlacementType(String placementType, WebView webView) {
        run("mraid.setPlacementType('" + placementType + "')", webView);
    }

    public static void setState(AdState state, WebView webView) {
        run("mraid.fireStateChangeEvent('" + state.name().toLowerCase(java.util.Locale.US) + "')", webView);
    }

    public static void fireReadyEvent(WebView webView) {
        run("mraid.fireReadyEvent()", webView);
    }

    private static void run(String script, WebView webView) {
        webView.loadUrl("javascript:" + script);
    }
}
