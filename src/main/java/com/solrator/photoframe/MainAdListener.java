/*
 * Reacts to the ad SDK's display callbacks for MainActivity. Only the hidden event does anything:
 * it continues the action the user tapped before the ad was shown.
 */
package com.solrator.photoframe;

import com.alishroot.couplephotoframes.R;

class MainAdListener implements com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener {
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
        // lastClickedViewId is read when the ad closes, so MainActivity must store it before
        // showing the ad. Any id other than the creations button does nothing.
        switch (this.activity.lastClickedViewId) {
            case R.id.ivBtnCreation:
                this.activity.openMyCreations();
                break;
            default:
                break;
        }
    }

    @Override
    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
    }

    @Override
    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
    }

    @Override
    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
    }
}
