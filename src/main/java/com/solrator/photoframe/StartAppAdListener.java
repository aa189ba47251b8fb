package com.solrator.photoframe;

class StartAppAdListener implements com.startapp.android.publish.adsCommon.c.a_2 {
    final EditorActivity activity;

    StartAppAdListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.startapp.android.publish.adsCommon.a_2 ad) {
        // Only pendingAction 101, which AdDialogListener sets, leads to proceed(). Any other value
        // does nothing.
        switch (this.activity.pendingAction) {
            case 101:
                this.activity.proceed();
                return;
        }
    }

    @Override
    public void b(com.startapp.android.publish.adsCommon.a_2 ad) {
    }

    @Override
    public void c(com.startapp.android.publish.adsCommon.a_2 ad) {
    }

    @Override
    public void d(com.startapp.android.publish.adsCommon.a_2 ad) {
    }
}
