/*
 * Layout inflater factory that builds each view through FontHelper.createView. It sets the medium
 * typeface on any TextView, including subclasses such as Button.
 */
package com.solrator.photoframe.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

class ViewFactory implements LayoutInflater.Factory {
    private final Activity activity;

    ViewFactory(Activity activity) {
        this.activity=activity;
    }

    @Override
    public View onCreateView(String name, Context ctxt, AttributeSet attrs) {
        View view=FontHelper.createView(name, ctxt, attrs);
        if(view instanceof TextView){
            FontHelper.applyMediumFont((TextView)view,activity);
        }
        return view;
    }
}
