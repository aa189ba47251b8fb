/*
 * Checks that ThemeHelper reads the integer stored under photo_frame_theme_color in PrefStore.
 * From it ThemeHelper sets the activity theme, the status bar colour, and the static dialogTheme,
 * alertDialogStyle and primaryColor fields. The first test stores an index before the activity is
 * built, so the theme comes from activity creation. The second calls applyTheme directly on one
 * existing screen for each row of a table.
 */
package com.solrator.photoframe.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.ExitActivity;
import com.solrator.photoframe.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme stored under photo_frame_theme_color is applied to every screen as it is created, and
 * sets the dialog and alert styles and colours that other code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHelperTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Writes through the same PrefStore singleton ThemeHelper reads from, using the application
     * context.
     */
    private static void store(int index) {
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).putInt("photo_frame_theme_color", index);
    }

    @Test
    public void eachScreenGetsTheStoredThemeAsItIsCreated() {
        // Index 2 is expected to give the pink resources throughout.
        store(2);
        Activity screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
        int pink = ContextCompat.getColor(screen, R.color.pink_theme_color_primary);
        TypedValue primary = new TypedValue();
        // The resolved colorPrimary attribute shows the theme was applied to the activity itself,
        // not only recorded in ThemeHelper's fields.
        screen.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(pink, primary.data);
        assertEquals(pink, ThemeHelper.primaryColor);
        assertEquals(R.style.DialogThemePINK, ThemeHelper.dialogTheme);
        assertEquals(R.style.MyAlertDialogAppCompatStylePINK, ThemeHelper.alertDialogStyle);
        // The status bar takes the dark variant of the primary colour.
        assertEquals(ContextCompat.getColor(screen, R.color.pink_theme_color_primary_dark),
                screen.getWindow().getStatusBarColor());
    }

    @Test
    public void themeIndexCases() {
        Activity screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Row 6 shows the three values need not share a colour: a blue dialog theme goes with the
        // default alert style and the default primary colour.
        int[][] cases = {
                // stored index, dialog theme, alert style, primary colour
                {0, R.style.DialogThemeBLACK, R.style.MyAlertDialogAppCompatStyleBLACK, R.color.black_theme_color_primary},
                {1, R.style.DialogThemeBLUE, R.style.MyAlertDialogAppCompatStyleBLUE, R.color.blue_theme_color_primary},
                {6, R.style.DialogThemeBLUE, R.style.MyAlertDialogAppCompatStyleDEFUALT, R.color.color_primary_default_theme},
                {14, R.style.DialogThemeYELLO, R.style.MyAlertDialogAppCompatStyleYELLO, R.color.colorPrimary_Yello},
        };
        for (int[] c : cases) {
            store(c[0]);
            // applyTheme runs again on the same screen for every row. Each row must therefore set
            // all three fields itself rather than keep the previous row's values.
            ThemeHelper.applyTheme(screen);
            assertEquals("index " + c[0], c[1], ThemeHelper.dialogTheme);
            assertEquals("index " + c[0], c[2], ThemeHelper.alertDialogStyle);
            assertEquals("index " + c[0], ContextCompat.getColor(screen, c[3]), ThemeHelper.primaryColor);
        }
    }
}
