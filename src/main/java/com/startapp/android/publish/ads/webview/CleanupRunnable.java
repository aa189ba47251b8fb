/*
 * Runnable that releases the mode's WebView through ViewUtils, and does nothing when the mode
 * holds no WebView.
 */
package com.startapp.android.publish.ads.webview;

import com.startapp.common.util.ViewUtils;

class CleanupRunnable implements Runnable {
    final WebViewAdMode mode;

    CleanupRunnable(WebViewAdMode mode) {
        this.mode = mode;
    }

    public void run() {
        if (this.mode.webView != null) {
            ViewUtils.releaseWebView(this.mode.webView);
        }
    }
}
