/*
 * Checks the main menu under Robolectric by clicking each button and reading the intent the menu
 * started. It also checks the preference and the permission request made while the menu is
 * created. Every test calls TestSupport.reset() first, so the saved folder path and the permission
 * state come only from this test's own activity. The tap helper reads only the next started
 * activity, so it expects each click to start exactly one.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.mycreation.activity.MyCreationActivity;
import com.solrator.photoframe.util.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu's buttons, as a user taps them, and the way out of the app through the exit
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity menu;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent tap(int id) {
        menu.findViewById(id).performClick();
        // Returns null if the click started nothing, and callers that then read a component or
        // data string fail with a NullPointerException rather than an assertion.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startCreationOpensTheCategoryListAndLeavesTheMenu() {
        assertEquals(ActivityCategoryList.class.getName(), tap(R.id.iBtnStartCreation).getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void myCreationsOpensOnceTheAdReportsItClosed() {
        // A single click is enough for the intent to be recorded.
        assertEquals(MyCreationActivity.class.getName(), tap(R.id.ivBtnCreation).getComponent().getClassName());
    }

    @Test
    public void shareAppSendsNameAndStoreLink() {
        Intent share = tap(R.id.ivShareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text joins the app name, a fixed phrase and the store link built from the
        // package name, so all three parts must match.
        assertEquals(menu.getString(R.string.app_name) + " Try it Now : https://play.google.com/store/apps/details?id="
                + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateLikeMoreAppsAndPrivacyOpenTheirPages() {
        // Rate and Like both open this app's store page, so one expected string serves both taps.
        String store = "market://details?id=" + app.getPackageName();
        assertEquals(store, tap(R.id.ivRateApp).getDataString());
        assertEquals(store, tap(R.id.ivLike).getDataString());
        assertEquals("market://search?q=pub:Solrator", tap(R.id.ivMoreApp).getDataString());
        assertEquals("https://policy.example/privacy", tap(R.id.ivPrivacy).getDataString());
    }

    @Test
    public void withoutAStoreAppRateAndMoreAppsShowTheToast() {
        // With activity checking on, the store intents cannot resolve, so each button must fall
        // back to the toast.
        shadowOf(app).checkActivities(true);
        for (int id : new int[]{R.id.ivRateApp, R.id.ivMoreApp}) {
            // Clearing toasts on each pass makes the assertion read only the toast from this
            // pass's button.
            ShadowToast.reset();
            menu.findViewById(id).performClick();
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void savesTheFolderPathAndAsksForMissingPermissions() {
        // Creating the menu stores the storage root joined with the app name, for example a root
        // of /sdcard gives /sdcard/<app name>.
        assertEquals(Environment.getExternalStorageDirectory() + "/" + menu.getString(R.string.app_name),
                PrefStore.getInstance(app).getString("key_folder_path", null));
        // A fresh application has none of the permissions, so the menu asks, with request code
        // 101.
        assertEquals(101, shadowOf(menu).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once all three are granted, a newly created menu requests nothing, so its last requested
        // permission stays null.
        Activity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void backOpensTheExitScreenAndLeavesTheMenu() {
        menu.onBackPressed();
        // Back does not leave the app directly: it opens the exit screen and finishes the menu.
        assertEquals(ExitActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
