/*
 * Wraps the inherited application startup in one trace section, so profilers show its total
 * duration.
 */
package com.drarotor.pasaj.component.app;

import androidx.core.os.TraceCompat;

public class BuildTypeApplication extends LogTypeApplication {

    @Override
    public void onCreate() {
        TraceCompat.beginSection("Application onCreate");
        super.onCreate();
        TraceCompat.endSection();
    }
}
