/*
 * Drives the exit screen under Robolectric. Each test resets shared app state, builds a fully
 * set-up ExitActivity, taps a view, then reads from the shadow the intent the screen started.
 * Store links are compared as whole data strings, so any change to the URI prefix or to the
 * package list shows up here.
 */
package com.solrator.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.alishroot.couplephotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The exit screen: its app icons lead to their store pages, Exit goes home, Rate opens this app's
 * page and Back only closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private ExitActivity exit;

    @Before
    public void setUp() {
        TestSupport.reset();
        // setup() runs create, start and resume, so the grid and buttons exist before a test
        // touches them.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void showsTheAppIconsAndATapOpensThatAppsStorePage() {
        GridView grid = exit.findViewById(R.id.gvAppList);
        assertEquals(21, grid.getAdapter().getCount());
        // Position 20 is the last of the 21 icons, so this checks that the adapter and appPackages
        // stay aligned at the end of the array.
        grid.performItemClick(null, 20, 20);
        assertEquals("market://details?id=" + exit.appPackages[20],
                shadowOf(exit).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that no installed activity resolves throws instead
        // of being recorded, and the screen answers with the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 0, 0);
        // The expected text begins with a space and must match the screen's message exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGoesToTheHomeScreen() {
        exit.findViewById(R.id.btn_Exit).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        exit.findViewById(R.id.btn_RateUs).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(),
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnlyClosesTheScreen() {
        exit.onBackPressed();
        // Null proves Back starts nothing, unlike Exit, which launches the home intent before
        // finishing.
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertTrue(exit.isFinishing());
    }
}
