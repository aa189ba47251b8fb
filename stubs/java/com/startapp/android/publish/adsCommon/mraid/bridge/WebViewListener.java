// Stand-in for the ad SDK (not served): the listener a bridge WebView client is built with.
package com.startapp.android.publish.adsCommon.mraid.bridge;

public interface WebViewListener {
}
