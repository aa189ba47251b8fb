package com.solrator.photoframe.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solrator.photoframe.util.ThemeHelper;

/**
 * Watches every activity of the app. Each one gets the stored theme while it is being created,
 * before it inflates its views.
 */
class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final PhotoFrameApp app;

    LifecycleTracker(PhotoFrameApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ThemeHelper.applyTheme(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
