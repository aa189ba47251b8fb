/*
 * Constructor-only class: building it stores the application context in AppUtils.context and sets
 * AppConfig.initialized.
 */
package com.solrator.photoframe.util;

import android.app.Application;

/**
 * The app's one-time start-up work, run by PhotoFrameApp before anything else: the shared context
 * that code without an Activity reads is set, and the work is marked done.
 */
public class AppBootstrap {

    public AppBootstrap(Application application) {
        // The application context lives as long as the process, so holding it statically keeps no
        // Activity alive.
        AppUtils.context = application.getApplicationContext();
        AppConfig.initialized = true;
    }
}
