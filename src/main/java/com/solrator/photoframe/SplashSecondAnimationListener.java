/*
 * Links one splash step to the next. When the watched animation ends, SplashActivity's thirdImage
 * is shown and fadeAnim3 starts on it, so both fields must be set before that end event fires.
 */
package com.solrator.photoframe;

import android.view.View;
import android.view.animation.Animation;

class SplashSecondAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashSecondAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is made visible before its fade starts.
        this.activity.thirdImage.setVisibility(View.VISIBLE);
        this.activity.thirdImage.startAnimation(this.activity.fadeAnim3);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
