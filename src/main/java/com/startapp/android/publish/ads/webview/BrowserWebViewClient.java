/*
 * Connects a WebViewAdMode to its WebView: page completion pushes the mode and a link scheme into
 * page script, and link navigation goes to the mode's click handling.
 */
package com.startapp.android.publish.ads.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.startapp.common.util.Logger;

class BrowserWebViewClient extends WebViewClient {
    final WebViewAdMode mode;

    BrowserWebViewClient(WebViewAdMode mode) {
        this.mode = mode;
    }

    public void onPageFinished(WebView webView, String url) {
        this.mode.onPageLoaded(webView);
        this.mode.callJsFunction("gClientInterface.setMode", new Object[]{this.mode.getMode()});
        this.mode.callJsFunction("enableScheme", new Object[]{"externalLinks"});
        this.mode.afterPageLoaded();
    }

    /**
     * A false return lets the WebView load the URL itself; otherwise the mode's handler result
     * decides whether loading is overridden.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(2, "MyWebViewClient::shouldOverrideUrlLoading - [" + url + "]");
        // Links are ignored until the user has touched the ad, when a touch is required
        return (this.mode.touchRequired && !this.mode.userTouched) ? false : this.mode.handleClickUrl(url, false);
    }
}
