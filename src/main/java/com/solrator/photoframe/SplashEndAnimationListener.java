/*
 * Ends the splash sequence: when the animation it is attached to finishes, SplashActivity opens
 * the main activity, and start and repeat events are ignored.
 */
package com.solrator.photoframe;

import android.view.animation.Animation;

class SplashEndAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashEndAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.openMainActivity();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
