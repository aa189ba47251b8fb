/*
 * Runnable that marks the user as having touched, then has the mode handle a click on its WebView.
 */
package com.startapp.android.publish.ads.webview;

class DelayedLoadRunnable implements Runnable {
    final WebViewAdMode mode;

    DelayedLoadRunnable(WebViewAdMode mode) {
        this.mode = mode;
    }

    public void run() {
        this.mode.userTouched = true;
        this.mode.handleClick(this.mode.webView);
    }
}
