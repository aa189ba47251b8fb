/*
 * Records any touch on the view as a user touch on the mode, which BrowserWebViewClient checks
 * before it passes links on.
 */
package com.startapp.android.publish.ads.webview;

import android.view.MotionEvent;
import android.view.View;

class TouchMoveListener implements View.OnTouchListener {
    final WebViewAdMode mode;

    TouchMoveListener(WebViewAdMode mode) {
        this.mode = mode;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.mode.userTouched = true;
        // Move events are consumed
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
