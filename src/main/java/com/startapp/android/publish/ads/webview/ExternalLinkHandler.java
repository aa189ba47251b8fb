/*
 * Passes URLs intercepted by the MRAID bridge to the mode's click handling, with the second
 * argument true, and returns its result.
 */
package com.startapp.android.publish.ads.webview;

import com.startapp.android.publish.adsCommon.mraid.bridge.UrlInterceptListener;

class ExternalLinkHandler implements UrlInterceptListener {
    final MraidAdMode mraidMode;

    ExternalLinkHandler(MraidAdMode mraidMode) {
        this.mraidMode = mraidMode;
    }

    public boolean handleUrl(String url) {
        return this.mraidMode.handleClickUrl(url, true);
    }
}
