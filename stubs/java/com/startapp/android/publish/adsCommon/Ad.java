// Stand-in for the ad SDK (not served): the ad that StartAppAd loads and hands to the listener.
package com.startapp.android.publish.adsCommon;

/**
 * One loaded ad, as the listener's callbacks receive it.
 */
public class Ad {
}
