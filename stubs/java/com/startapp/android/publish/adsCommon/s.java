// Stand-in for the ad SDK (not served): the ad mode that o loads.
package com.startapp.android.publish.adsCommon;

public enum s {
    AUTOMATIC
}
