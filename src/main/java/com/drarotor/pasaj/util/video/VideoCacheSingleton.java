/*
 * Lazily creates one SimpleCache in a video folder under the app cache directory and returns that
 * same instance later. Its index lives in the shared database provider, and once the size cap is
 * passed the least recently used data is evicted.
 */
package com.drarotor.pasaj.util.video;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.drarotor.pasaj.component.app.MainApplication;

import java.io.File;

public class VideoCacheSingleton {
    /**
     * 10 × 20 × 1024 × 1024 = 209,715,200 bytes, that is 200 MiB.
     */
    private static final int MAX_VIDEO_CACHE_SIZE_IN_BYTES = 10 * 20 * 1024 * 1024;

    private static Cache sInstance;

    public static Cache getInstance() {
        if (sInstance != null) return sInstance;
        // SimpleCache permits only one instance per folder, so every caller must go through this
        // method.
        sInstance = new SimpleCache(
                new File(MainApplication.getAppContext().getCacheDir(), "video"),
                new LeastRecentlyUsedCacheEvictor(MAX_VIDEO_CACHE_SIZE_IN_BYTES),
                ExoPlayerDatabaseProviderSingleton.getInstance());

        return sInstance;
    }
}
