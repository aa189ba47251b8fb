/*
 * Runs the launcher's start path: the application instance, the splash screen showing its four
 * images one after another, and the main menu it opens. Choreographer frames are paused so the
 * test can step the clock one frame at a time, timing each image and printing each step. The menu
 * is then built from the intent the splash started, and its click-listening views are counted.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.app.PhotoFrameApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as the launcher runs it: the application, the splash's four fading images and
 * the main menu. The README's start command runs this test, which prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void launcherStartsSplashWhichFadesInFourImagesAndOpensTheMainMenu() {
        PhotoFrameApp app = (PhotoFrameApp) RuntimeEnvironment.getApplication();
        // The application Robolectric creates is the one PhotoFrameApp.getInstance returns.
        assertEquals(app, PhotoFrameApp.getInstance());
        System.out.println("Application created: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Frames come only as the clock moves, so each fade can be watched in turn.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                SplashActivity.class, launch).setup().get();
        // The step size of the clock loop below, one Choreographer frame.
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (int i = 0; i < images.length; i++) {
            assertEquals(View.VISIBLE, splash.findViewById(images[i]).getVisibility());
            // Before image i + 1 has finished fading in, exactly i + 1 images are visible.
            assertEquals(i + 1, shown(splash));
            System.out.println("Splash image " + (i + 1) + " fades in");
            long start = SystemClock.uptimeMillis();
            // Steps one frame at a time until the next image appears or the splash finishes,
            // giving up after 1000 ms of uptime.
            while (shown(splash) == i + 1 && !splash.isFinishing() && SystemClock.uptimeMillis() - start < 1000) {
                ShadowLooper.idleMainLooper(frame, TimeUnit.MILLISECONDS);
            }
            // Each image takes 600 ms, give or take one frame.
            assertEquals(600, SystemClock.uptimeMillis() - start, frame);
        }

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After the last image the splash has started the menu and finished itself.
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int buttons = countClickable(main.findViewById(android.R.id.content));
        // The menu has seven views with click listeners.
        assertEquals(7, buttons);
        System.out.println("Screen reached: " + main.getClass().getSimpleName()
                + " (main menu, " + buttons + " buttons)");
    }

    /**
     * Visibility is counted only over these four ids, in the order the images appear.
     */
    private static final int[] images = {R.id.ivImg1, R.id.ivImg2, R.id.ivImg3, R.id.ivImg4};

    private static int shown(SplashActivity splash) {
        int count = 0;
        for (int id : images) {
            count += splash.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    private static int countClickable(View view) {
        // Counts this view when it has a click listener, then recurses through every child of a
        // ViewGroup.
        int count = view.hasOnClickListeners() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countClickable(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
