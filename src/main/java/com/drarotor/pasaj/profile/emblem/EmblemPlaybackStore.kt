package com.drarotor.pasaj.profile.emblem

import android.content.Context

/**
 * Remembers, per user id, that the full-screen emblem overlay was shown, so it plays by itself
 * only on the first visit of that profile.
 */
object EmblemPlaybackStore {
    private const val PREFERENCES_NAME = "emblem_playback"

    @JvmStatic
    fun shouldShowFullscreenOverlay(context: Context, userId: Int) =
        !preferences(context).getBoolean(key(userId), false)

    @JvmStatic
    fun markFullscreenOverlayShown(context: Context, userId: Int) =
        preferences(context).edit().putBoolean(key(userId), true).apply()

    private fun key(userId: Int) = "fullscreen_overlay_shown_$userId"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
