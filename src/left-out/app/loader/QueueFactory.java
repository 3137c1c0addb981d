/*
 * Contract for creating an h from a context and cache path, handing the implementation a checker
 * that reads and checks package versions.
 */
package app.loader;

import android.content.Context;

import annotation.ApiLevel;

import com.android.volley.h;

public interface QueueFactory {
    @ApiLevel
    interface VersionChecker {
        int getVersion(Context context, String packageName);
        int checkVersion(Context context, String packageName, boolean acceptPreview);
    }

    h createQueue(Context context, String cachePath, VersionChecker stack);
}
