// Stand-in for the ad SDK (not served): the MRAID bridge's WebView client base.
package com.startapp.android.publish.adsCommon.mraid.bridge;

import android.webkit.WebViewClient;

public class WebViewClientBase extends WebViewClient {
    /** The listener this client was built with. */
    protected final WebViewListener listener;

    public WebViewClientBase(WebViewListener listener) {
        this.listener = listener;
    }
}
