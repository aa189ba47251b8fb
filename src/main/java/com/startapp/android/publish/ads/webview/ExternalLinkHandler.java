package com.startapp.android.publish.ads.webview;

import com.startapp.android.publish.adsCommon.mraid.bridge.UrlInterceptListener;

class ExternalLinkHandler implements UrlInterceptListener {
    final MraidAdMode mraidMode;

    ExternalLinkHandler(MraidAdMode nVar) {
        this.mraidMode = nVar;
    }

    /**
     * Unlike BrowserWebViewClient, URLs intercepted by the MRAID bridge pass true here.
     */
    public boolean handleUrl(String str) {
        return this.mraidMode.handleClickUrl(str, true);
    }
}
