/*
 * Chooses a color theme from a stored integer index and applies it to an activity. It also
 * publishes the matching dialog style, alert dialog style and two resolved colors in static fields
 * for other code to read. applyTheme reads the index, sets the activity theme and fills those
 * fields, then calls applyStatusBarColor, which reads primaryDarkColor back from the same fields.
 * Because the fields are static, they reflect whichever activity last called applyTheme.
 */
package com.solrator.photoframe.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.alishroot.couplephotoframes.R;

public class ThemeHelper {
    /**
     * Reassigned from the given activity on every applyTheme call, then used to read the stored
     * theme index.
     */
    static PrefStore preferences;
    /**
     * Style resource ID for dialogs in the current theme; it stays 0 until the first applyTheme
     * call.
     */
    public static int dialogTheme;
    /**
     * Style resource ID for AppCompat alert dialogs in the current theme; it is also 0 before the
     * first applyTheme call.
     */
    public static int alertDialogStyle;
    /**
     * Index most recently read from preferences; any value without a matching case selects the
     * blue default branch.
     */
    private static int themeIndex;
    /**
     * Resolved color value, not a resource ID. applyStatusBarColor reads it, so it must be set
     * before that call.
     */
    public static int primaryDarkColor;
    /**
     * Resolved color value, not a resource ID, of the current theme's primary color.
     */
    public static int primaryColor;


    /**
     * Call this before the activity inflates any views, because setTheme only affects views
     * created afterwards. Calling it after setContentView leaves existing views in the old theme,
     * while the static fields and the status bar already change.
     */
    public static void applyTheme(Activity mActivity) {

        preferences = PrefStore.getInstance(mActivity);
        // Reads the key photo_frame_theme_color, passing 0 as the fallback argument. The stored
        // value is an index that the switch below maps to a theme.
        themeIndex = preferences.getInt("photo_frame_theme_color", 0);

        // Every branch sets the same five values in the same order, then colors the status bar.
        switch (themeIndex) {
            case 0:
                mActivity.setTheme(R.style.blacktheme);
                dialogTheme = R.style.DialogThemeBLACK;
                primaryColor = ContextCompat.getColor(mActivity, R.color.black_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleBLACK;
                // In every branch primaryDarkColor is assigned before applyStatusBarColor, because
                // that method reads the field instead of taking the color as an argument. Swapping
                // the two lines would color the status bar with the previous theme's value, or
                // with 0 on first use.
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.black_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 2:
                mActivity.setTheme(R.style.pinktheme);
                dialogTheme = R.style.DialogThemePINK;
                primaryColor = ContextCompat.getColor(mActivity, R.color.pink_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStylePINK;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.pink_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 3:
                mActivity.setTheme(R.style.browntheme);
                dialogTheme = R.style.DialogThemeBROWN;
                primaryColor = ContextCompat.getColor(mActivity, R.color.brown_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleBROWN;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.brown_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 4:
                mActivity.setTheme(R.style.skybluetheme);
                dialogTheme = R.style.DialogThemeSKYBLUE;
                primaryColor = ContextCompat.getColor(mActivity, R.color.sky_blue_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleSKYBLUE;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.sky_blue_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 5:
                mActivity.setTheme(R.style.greytheme);
                dialogTheme = R.style.DialogThemeGRAY;
                primaryColor = ContextCompat.getColor(mActivity, R.color.grey_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleGRAY;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.grey_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 6:
                mActivity.setTheme(R.style.defaulttheme);
                dialogTheme = R.style.DialogThemeBLUE;
                primaryColor = ContextCompat.getColor(mActivity, R.color.color_primary_default_theme);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleDEFUALT;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.color_primary_dark_default_theme);
                applyStatusBarColor(mActivity);
                break;

            case 7:
                mActivity.setTheme(R.style.tealtheme);
                dialogTheme = R.style.DialogThemeTEAL;
                primaryColor = ContextCompat.getColor(mActivity, R.color.teal_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleTEAL;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.teal_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 8:
                mActivity.setTheme(R.style.bluegreytheme);
                dialogTheme = R.style.DialogThemeBLUEGREY;
                primaryColor = ContextCompat.getColor(mActivity, R.color.blue_grey_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleBLUEGREY;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.blue_grey_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;

            case 9:
                mActivity.setTheme(R.style.orangetheme);
                dialogTheme = R.style.DialogThemeORANGE;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_ORANGE);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleORANGE;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_ORANGE);
                applyStatusBarColor(mActivity);
                break;

            case 10:
                mActivity.setTheme(R.style.Greendarktheme);
                dialogTheme = R.style.DialogThemeGREENDARK;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_Green);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleGREENDARK;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_Green);
                applyStatusBarColor(mActivity);
                break;

            case 11:
                mActivity.setTheme(R.style.Greenlighttheme);
                dialogTheme = R.style.DialogThemeGREENLIGHT;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_Green_light);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleGREENLIGHT;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_Green_light);
                applyStatusBarColor(mActivity);
                break;

            case 12:
                mActivity.setTheme(R.style.Purpaltheme);
                dialogTheme = R.style.DialogThemePURPAL;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_Purpal);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStylePURPAL;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_Purpal);
                applyStatusBarColor(mActivity);
                break;

            case 13:
                mActivity.setTheme(R.style.Darkbluetheme);
                dialogTheme = R.style.DialogThemeDARKBLUE;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_Dark_blue);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleDARKBLUE;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_Dark_blue);
                applyStatusBarColor(mActivity);
                break;

            case 14:
                mActivity.setTheme(R.style.Yellotheme);
                dialogTheme = R.style.DialogThemeYELLO;
                primaryColor = ContextCompat.getColor(mActivity, R.color.colorPrimary_Yello);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleYELLO;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.colorPrimaryDark_Yello);
                applyStatusBarColor(mActivity);
                break;

            // Reached for index 1, negative values and anything above 14. For example, a stored 1
            // yields the blue theme.
            default:
                mActivity.setTheme(R.style.bluetheme);
                dialogTheme = R.style.DialogThemeBLUE;
                primaryColor = ContextCompat.getColor(mActivity, R.color.blue_theme_color_primary);
                alertDialogStyle = R.style.MyAlertDialogAppCompatStyleBLUE;
                primaryDarkColor = ContextCompat.getColor(mActivity, R.color.blue_theme_color_primary_dark);
                applyStatusBarColor(mActivity);
                break;
        }
    }

    /**
     * The Context must be an Activity, or the cast throws ClassCastException. Below API 21 the
     * method does nothing, since setStatusBarColor does not exist there.
     */
    @SuppressLint("InlinedApi")
    public static void applyStatusBarColor(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) mContext).getWindow();
            // The window paints the status bar background only when this flag is set. A
            // translucent status flag would override the color, so it is cleared before the color
            // is applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(primaryDarkColor);
        }
    }
}
