package com.solrator.photoframe;

import android.view.View;
import android.widget.TextView;

class TextViewSelectListener implements View.OnClickListener {
    final EditorActivity activity;

    TextViewSelectListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// Only records the tapped view. selectedIndex is left as it was.
    	this.activity.lastTextView = (TextView)v;
    }
}
