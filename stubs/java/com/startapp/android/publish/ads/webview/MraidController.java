// Stand-in for the ad SDK (not served): the controller that an MRAID ad mode reports to. It
// records what it is told.
package com.startapp.android.publish.ads.webview;

public class MraidController {
    /** Set once the ad was reported ready. */
    boolean ready;
    /** Set once the ad was asked to close. */
    boolean closed;

    void onReady() {
        ready = true;
    }

    void close() {
        closed = true;
    }
}
