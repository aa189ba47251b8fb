/*
 * Splash screen that goes full screen, sets up app data and fades in images before opening
 * MainActivity. All four fade animations are loaded and each gets its own listener class. Only the
 * first image is made visible and animated here; the other three animations are not started in
 * this class.
 */
package com.solrator.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.AppUtils;

public class SplashActivity extends AppCompatActivity {
    private ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;

    private Animation fadeAnim1;
    Animation fadeAnim2;
    Animation fadeAnim3;
    Animation fadeAnim4;

    private com.startapp.android.publish.adsCommon.StartAppAd ad = new com.startapp.android.publish.adsCommon.StartAppAd(this);

    private void bindViews() {
        firstImage = findViewById(R.id.ivImg1);
        secondImage = findViewById(R.id.ivImg2);
        thirdImage = findViewById(R.id.ivImg3);
        fourthImage = findViewById(R.id.ivImg4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and app data are set before setContentView inflates the layout.
        AppUtils.setFullScreen(this);
        AppUtils.initAppData(this);
        setContentView(R.layout.activity_splash);
        bindViews();
        startAnimations();
    }

    private void startAnimations() {
        fadeAnim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        fadeAnim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        fadeAnim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        fadeAnim4 = AnimationUtils.loadAnimation(this, R.anim.alpha_4);
        firstImage.setVisibility(View.VISIBLE);
        // The listener is attached just after startAnimation and still takes effect, because the
        // animation only begins when the view next draws.
        firstImage.startAnimation(fadeAnim1);
        fadeAnim1.setAnimationListener(new SplashFirstAnimationListener(this));
        fadeAnim2.setAnimationListener(new SplashSecondAnimationListener(this));
        fadeAnim3.setAnimationListener(new SplashThirdAnimationListener(this));
        fadeAnim4.setAnimationListener(new SplashEndAnimationListener(this));
    }

    /**
     * Starts MainActivity with both transitions set to none and finishes, so Back from the home
     * screen does not return here.
     */
    final void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            overridePendingTransition(0, 0);

        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
