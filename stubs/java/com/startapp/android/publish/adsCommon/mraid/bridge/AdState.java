// Stand-in for the ad SDK (not served): the MRAID ad states the webview helpers use.
package com.startapp.android.publish.adsCommon.mraid.bridge;

public enum AdState {
    LOADING, DEFAULT
}
