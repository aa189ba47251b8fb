package com.startapp.android.publish.ads.webview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MraidAdMode mraidMode;

    CloseClickListener(MraidAdMode nVar) {
        this.mraidMode = nVar;
    }

    /**
     * The close button delegates closing to the MRAID controller.
     */
    public void onClick(View view) {
        this.mraidMode.mraidController.close();
    }
}
