/*
 * Lazily creates one StandaloneDatabaseProvider on the application context and returns that same
 * instance on later calls; VideoCacheSingleton passes it to its SimpleCache for the cache index.
 */
package com.drarotor.pasaj.util.video;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.drarotor.pasaj.component.app.MainApplication;

public class ExoPlayerDatabaseProviderSingleton {

    private static DatabaseProvider sInstance;

    public static DatabaseProvider getInstance() {
        if (sInstance != null) return sInstance;
        sInstance = new StandaloneDatabaseProvider(MainApplication.getAppContext());
        return sInstance;
    }
}
