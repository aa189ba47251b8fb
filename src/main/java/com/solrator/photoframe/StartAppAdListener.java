/*
 * StartApp display listener used with EditorActivity: when the ad is closed and pendingAction is
 * 101, proceed runs, so the editor continues once the ad is gone.
 */
package com.solrator.photoframe;

class StartAppAdListener implements com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener {
    final EditorActivity activity;

    StartAppAdListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
        // Any other pendingAction value does nothing on close.
        switch (this.activity.pendingAction) {
            case 101:
                this.activity.proceed();
                return;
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
