/*
 * Click listener that closes an MRAID ad by forwarding each click on its view to the mode's
 * controller.
 */
package com.startapp.android.publish.ads.webview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MraidAdMode mraidMode;

    CloseClickListener(MraidAdMode mraidMode) {
        this.mraidMode = mraidMode;
    }

    public void onClick(View view) {
        this.mraidMode.mraidController.close();
    }
}
