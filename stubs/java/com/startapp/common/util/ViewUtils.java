// Stand-in for the ad SDK (not served): its view helper that the webview helpers call.
package com.startapp.common.util;

import android.view.ViewGroup;
import android.webkit.WebView;

public class ViewUtils {

    /** Takes the WebView off its parent and destroys it. */
    public static void releaseWebView(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
