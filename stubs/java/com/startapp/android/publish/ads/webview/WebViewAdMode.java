// Stand-in for the ad SDK (not served): the ad mode that shows an ad in a WebView. It records
// the calls the webview helpers make; no ad is fetched or rendered.
package com.startapp.android.publish.ads.webview;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewAdMode {
    /** The activity that shows the ad. */
    private final Activity activity;
    /** The ad's WebView; null until initWebView. */
    WebView webView;
    /** Set once the user has touched the ad. */
    boolean userTouched;
    /** When set, links are opened only after the user has touched the ad. */
    boolean touchRequired;
    /** The calls made on this mode, in order. */
    final List<String> calls = new ArrayList<>();

    public WebViewAdMode(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The placement this mode shows. */
    String getMode() {
        return "interstitial";
    }

    void initWebView() {
        webView = new WebView(activity);
        calls.add("initWebView");
    }

    void onShow() {
        calls.add("onShow");
    }

    void onPageLoaded(WebView view) {
        calls.add("onPageLoaded");
    }

    void afterPageLoaded() {
        calls.add("afterPageLoaded");
    }

    void handleClick(WebView view) {
        calls.add("handleClick");
    }

    /** Records the JavaScript call, e.g. enableScheme("externalLinks"). */
    void callJsFunction(String function, Object... args) {
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append('"').append(args[i]).append('"');
        }
        calls.add(js.append(')').toString());
    }

    /** Records the link as opened by the ad (external: the MRAID bridge passed it); true: handled. */
    boolean handleClickUrl(String url, boolean external) {
        calls.add("handleClickUrl " + url + " " + external);
        return true;
    }
}
