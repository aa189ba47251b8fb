/*
 * Links one splash step to the next. When the watched animation ends, SplashActivity's fourthImage
 * is shown and fadeAnim4 starts on it, so both fields must be set before that end event fires.
 */
package com.solrator.photoframe;

import android.view.View;
import android.view.animation.Animation;

class SplashThirdAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashThirdAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is made visible before its fade starts.
        this.activity.fourthImage.setVisibility(View.VISIBLE);
        this.activity.fourthImage.startAnimation(this.activity.fadeAnim4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
