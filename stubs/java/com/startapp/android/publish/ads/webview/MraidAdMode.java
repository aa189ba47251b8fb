// Stand-in for the ad SDK (not served): the WebView ad mode for MRAID ads. It records the calls
// the webview helpers make; no ad is fetched or rendered.
package com.startapp.android.publish.ads.webview;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.mraid.bridge.AdState;

public class MraidAdMode extends WebViewAdMode {
    /** The MRAID state; LOADING until the first page has loaded. */
    AdState state = AdState.LOADING;
    /** Set when a show was requested before the ad was ready. */
    boolean pendingShow;
    /** The tracking parameters the impression is reported with. */
    String trackerParams;
    /** Told when the ad is ready and when it is to close. */
    final MraidController mraidController = new MraidController();

    public MraidAdMode(Activity activity) {
        super(activity);
    }

    void initJsEnvironment() {
        calls.add("initJsEnvironment");
    }

    void initJsState() {
        calls.add("initJsState");
    }
}
