// Stand-in for the ad SDK (not served): an interstitial ad. Loading makes an ad ready at once;
// showing it reports the ad closed at once, so the app's own listener runs. No ad is fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
    /** The ad mode that loadAd takes. */
    public enum AdMode {
        AUTOMATIC
    }

    /** Set once disableSplash has been called; it only records. */
    public static boolean splashDisabled;

    /** The ad ready to show; null until one is loaded. */
    private Ad loaded;
    /** The mode of the last load. */
    public AdMode mode;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    /** Loads an ad; it is ready at once. */
    public void loadAd(AdMode mode) {
        this.mode = mode;
        this.loaded = new Ad();
    }

    /** True when an ad is ready to show. */
    public boolean isReady() {
        return loaded != null;
    }

    /**
     * Shows the ready ad and reports it closed at once. An AUTOMATIC load keeps an ad ready, so
     * the ad stays ready after it was shown.
     */
    public void showAd(AdDisplayListener listener) {
        if (loaded != null) {
            listener.adHidden(loaded);
        }
    }
}
