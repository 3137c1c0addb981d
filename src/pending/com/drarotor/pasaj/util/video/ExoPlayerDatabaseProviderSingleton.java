package com.drarotor.pasaj.util.video;

import com.google.android.exoplayer2.database.a_2;
import com.google.android.exoplayer2.database.b_2;
import com.drarotor.pasaj.component.app.MainApplication;

/**
 * Lazily creates one shared database provider on the application context; the video cache opens
 * its index through it.
 */
public class ExoPlayerDatabaseProviderSingleton {

    private static a_2 sInstance;

    public static a_2 getInstance() {
        if (sInstance != null) return sInstance;
        sInstance = new b_2(MainApplication.getAppContext());
        return sInstance;
    }
}
