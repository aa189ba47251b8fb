// Stand-in for the ad SDK (not served): the MRAID bridge's hook for URLs the page opens.
package com.startapp.android.publish.adsCommon.mraid.bridge;

public interface UrlInterceptListener {
    /** Returns true when the URL was handled and the WebView must not load it. */
    boolean handleUrl(String url);
}
