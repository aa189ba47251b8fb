// Stand-in for the ad SDK (not served): holds the ad display listener interface.
package com.startapp.android.publish.adsCommon;

public class c {

    /**
     * Told what became of a shown ad; the stand-in reports only a (the ad was closed).
     */
    public interface a_2 {
        void a(com.startapp.android.publish.adsCommon.a_2 ad);

        void b(com.startapp.android.publish.adsCommon.a_2 ad);

        void c(com.startapp.android.publish.adsCommon.a_2 ad);

        void d(com.startapp.android.publish.adsCommon.a_2 ad);
    }
}
