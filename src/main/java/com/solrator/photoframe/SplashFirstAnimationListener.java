/*
 * Links one splash step to the next. When the watched animation ends, SplashActivity's secondImage
 * is shown and fadeAnim2 starts on it, so both fields must be set before that end event fires.
 */
package com.solrator.photoframe;

import android.view.View;
import android.view.animation.Animation;

class SplashFirstAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashFirstAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is made visible before its fade starts.
        this.activity.secondImage.setVisibility(View.VISIBLE);
        this.activity.secondImage.startAnimation(this.activity.fadeAnim2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
