// Stand-in for the ad SDK (not served): an interstitial ad. Loading makes an ad ready at once;
// showing it reports the ad closed at once, so the app's own listener runs. No ad is fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class o {
    /** Set once r has been called; r only records. */
    public static boolean rCalled;

    /** The ad ready to show; null until one is loaded. */
    private a_2 loaded;
    /** The mode of the last load. */
    public s mode;

    public o(Context context) {
    }

    public static void r() {
        rCalled = true;
    }

    /** Loads an ad; it is ready at once. */
    public void a(s mode) {
        this.mode = mode;
        this.loaded = new a_2();
    }

    /** True when an ad is ready to show. */
    public boolean n() {
        return loaded != null;
    }

    /**
     * Shows the ready ad and reports it closed at once. An AUTOMATIC load keeps an ad ready, so
     * the ad stays ready after it was shown.
     */
    public void a(c.a_2 listener) {
        if (loaded != null) {
            listener.a(loaded);
        }
    }
}
