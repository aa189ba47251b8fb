/*
 * Loads typefaces from the app's fonts asset folder and caches them by file name. Applies them to
 * spans, tab labels and TextViews. installViewFactory registers ViewFactory, which calls back into
 * createView and applyMediumFont for each view the activity's inflater builds afterwards.
 */
package com.solrator.photoframe.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {

    /**
     * Shared across all contexts for the life of the process. A name is stored only after
     * createFromAsset returns, so a failed load is never cached.
     */
    private static Map<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface loadFont(Context context, String fontName) {
        Typeface tf = fontCache.get(fontName);
        if(tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            fontCache.put(fontName, tf);
        }
        return tf;
    }

    public static SpannableString createStyledText(Activity context, String text){
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new FontSpan(context,"Exo2_Regular.otf"),  0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public static View createView(String name, Context context, AttributeSet attrs) {
        View view=null;
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        // The name is tried as written first, which resolves fully qualified custom views. A bare
        // name such as TextView fails and is retried as android.widget.TextView. Names from
        // android.view, such as View, fail both tries and return null.
        try {
            view=layoutInflater.createView(name,null,attrs);
        } catch (Exception e) {
            try {
                view=layoutInflater.createView("android.widget."+name,null,attrs);
            } catch (Exception e1) {
                // left to the inflater's default handling
            }
        }
        return view;
    }

    public static void installViewFactory(Activity activity) {
        LayoutInflater.Factory factory=new ViewFactory(activity);
        // LayoutInflater accepts only one factory and throws IllegalStateException on a second
        // set. Call this once, before the activity inflates its layout.
        activity.getLayoutInflater().setFactory(factory);
    }

    public static void applyTabFont(Context context, TabLayout tabLayout) {
        // Expects child 0 to be a ViewGroup of tabs that are themselves ViewGroups; any other
        // shape throws ClassCastException. Only TextViews that are direct children of a tab get
        // the bold face.
        View view = tabLayout.getChildAt(0);
        int tabsCount = ((ViewGroup) view).getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabViewChild = (ViewGroup) ((ViewGroup) view).getChildAt(j);
            int tabChildsCount = tabViewChild.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabChild = tabViewChild.getChildAt(i);
                if (tabChild instanceof TextView) {
                    ((TextView) tabChild)
                            .setTypeface(loadFont(context, "Exo2_Bold.otf"));
                }
            }
        }
    }

    public static void applyRegularFont(Context context, TextView ... textViews){
        for (int i=0;i<textViews.length;i++){
            textViews[i].setTypeface(loadFont(context,"Exo2_Regular.otf"));
        }
    }

    public static void applyMediumFont(TextView textView,Context context){
        textView.setTypeface(loadFont(context,"Exo2_Medium.otf"));
    }
}
