/*
 * Web client for an MRAID interstitial that, on a page finish while the ad is still loading, sets
 * up the page's MRAID environment, records an impression and moves the ad to its default state.
 */
package com.startapp.android.publish.ads.webview;

import android.webkit.WebView;
import com.startapp.android.publish.adsCommon.mraid.bridge.AdState;
import com.startapp.android.publish.adsCommon.mraid.bridge.JsBridge;
import com.startapp.android.publish.adsCommon.mraid.bridge.WebViewClientBase;
import com.startapp.android.publish.adsCommon.mraid.bridge.WebViewListener;
import com.startapp.android.publish.adsCommon.mraid.tracking.ImpressionTracker;

class InterstitialWebViewClient extends WebViewClientBase {
    final MraidAdMode mraidMode;

    public InterstitialWebViewClient(MraidAdMode mraidMode, WebViewListener webViewListener) {
        super(webViewListener);
        this.mraidMode = mraidMode;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The LOADING check makes this setup run once, because the state changes to DEFAULT below
        // and later page finishes skip it.
        if (this.mraidMode.state == AdState.LOADING) {
            JsBridge.setPlacementType("interstitial", webView);
            ImpressionTracker.trackImpression(this.mraidMode.getActivity(), webView, this.mraidMode.trackerParams);
            this.mraidMode.initJsEnvironment();
            this.mraidMode.initJsState();
            this.mraidMode.state = AdState.DEFAULT;
            JsBridge.setState(this.mraidMode.state, webView);
            JsBridge.fireReadyEvent(webView);
            // The controller hears of readiness only when a show was already requested.
            if (this.mraidMode.pendingShow) {
                this.mraidMode.mraidController.onReady();
            }
        }
    }
}
