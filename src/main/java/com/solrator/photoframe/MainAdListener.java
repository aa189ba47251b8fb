package com.solrator.photoframe;

import com.alishroot.couplephotoframes.R;

/**
 * Sends the ad callback back to MainActivity and acts on the view the user clicked last.
 */
class MainAdListener implements com.startapp.android.publish.adsCommon.c.a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(com.startapp.android.publish.adsCommon.a_2 ad) {
        // Only the creations button has a follow-up. Any other last-clicked id does nothing here.
        switch (this.activity.lastClickedViewId) {
            case R.id.ivBtnCreation:
                this.activity.openMyCreations();
                break;
            default:
                break;
        }
    }

    @Override
    public void b(com.startapp.android.publish.adsCommon.a_2 ad) {
    }

    @Override
    public void c(com.startapp.android.publish.adsCommon.a_2 ad) {
    }

    @Override
    public void d(com.startapp.android.publish.adsCommon.a_2 ad) {
    }
}
