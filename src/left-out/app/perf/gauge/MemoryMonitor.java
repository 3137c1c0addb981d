/*
 * Holds the runtime and the system ActivityManager, and fills the memoryInfo snapshot once, when
 * the monitor is constructed.
 */
package app.perf.gauge;

import android.app.ActivityManager;
import android.content.Context;

import app.sentry.FirebaseLogger;

public final class MemoryMonitor {
    public final ActivityManager activityManager;
    public final Runtime runtime;
    public final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

    static {
        // Makes sure the shared logger is initialized.
        FirebaseLogger.getInstance();
    }

    public MemoryMonitor(Context context) {
        this.runtime = Runtime.getRuntime();
        // "activity" is the value of Context.ACTIVITY_SERVICE, so the cast to ActivityManager
        // matches that service.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.activityManager = activityManager;
        activityManager.getMemoryInfo(this.memoryInfo);
    }
}
