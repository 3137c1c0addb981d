package com.drarotor.pasaj.component.singleton

import android.content.Context
import com.drarotor.pasaj.util.video.VideoCacheSingleton
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Keeps the shared video cache within its size while the app is in the foreground: once a minute
 * cached videos are removed until the cache fits.
 */
object VideoCacheEnforcer {
    /** 10 * 20 * 1024 * 1024 = 209,715,200 bytes (200 MiB), the video cache's size. */
    private const val MAX_VIDEO_CACHE_SIZE_IN_BYTES = 10L * 20 * 1024 * 1024

    private var future: ScheduledFuture<*>? = null

    @JvmStatic
    fun start(context: Context) {
        if (future == null)
            future = ThreadScheduledExecutor.INSTANCE.scheduleWithFixedDelay({ enforce() }, 0, 1, TimeUnit.MINUTES)
    }

    @JvmStatic
    fun stop() {
        future?.cancel(false)
        future = null
    }

    private fun enforce() {
        val cache = VideoCacheSingleton.getInstance()
        for (key in cache.keys) {
            if (cache.cacheSpace <= MAX_VIDEO_CACHE_SIZE_IN_BYTES) break
            cache.removeResource(key)
        }
    }
}
