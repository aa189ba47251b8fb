/*
 * Runnable that sets up the mode's WebView and then shows the ad.
 */
package com.startapp.android.publish.ads.webview;

class PostLoadRunnable implements Runnable {
    final WebViewAdMode mode;

    PostLoadRunnable(WebViewAdMode mode) {
        this.mode = mode;
    }

    public void run() {
        this.mode.initWebView();
        this.mode.onShow();
    }
}
