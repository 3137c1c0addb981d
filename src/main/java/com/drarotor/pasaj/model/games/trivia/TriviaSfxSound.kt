/*
 * Wraps one loaded SoundPool sample and tracks its playback through the returned stream ID and an
 * expected end time, which stop clears. Playback starts only while the app is in the foreground;
 * otherwise the stream stays at the not-playing ID.
 */
package com.drarotor.pasaj.model.games.trivia

import android.media.SoundPool
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground

data class TriviaSfxSound(val pool: SoundPool, var id: Int, var lengthMillis: Long) {

    var stream: Int = STREAM_ID_NOT_PLAYING
    val isPlaying: Boolean
        get() = stream != STREAM_ID_NOT_PLAYING

    private var playingEndMillis: Long = PLAYING_END_MILLIS_NOT_STARTED

    fun playInLoop(volume: Float = 1f) {
        stream = pool.playInLoop(id, volume)
        playingEndMillis = PLAYING_END_MILLIS_UNTIL_STOPPED
    }

    fun playOnce() {
        stream = pool.playOnce(id)
        playingEndMillis = System.currentTimeMillis() + lengthMillis
    }

    /**
     * A loop sets the end to Long.MAX_VALUE, so this stays false until stop. After stop the end is
     * 0, so it returns true.
     */
    fun playingEnded(): Boolean = System.currentTimeMillis() > playingEndMillis

    fun stop() {
        pool.stop(stream)
        stream = STREAM_ID_NOT_PLAYING
        playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    }

    companion object {
        const val PLAYING_END_MILLIS_UNTIL_STOPPED: Long = Long.MAX_VALUE
        const val PLAYING_END_MILLIS_NOT_STARTED: Long = 0L

        const val STREAM_ID_NOT_PLAYING: Int = 0

        /**
         * Loop count -1 repeats until the stream is stopped.
         */
        private fun SoundPool.playInLoop(id: Int, volume: Float) = if (isInForeground) play(id, volume, volume, 1, -1, 1f) else STREAM_ID_NOT_PLAYING

        /**
         * Loop count 0 plays the sample once at full volume.
         */
        private fun SoundPool.playOnce(id: Int) = if (isInForeground) play(id, 1f, 1f, 1, 0, 1f) else STREAM_ID_NOT_PLAYING

        /**
         * SoundPool loads asynchronously, so the returned ID may not be playable at once.
         */
        fun SoundPool.load(resId: Int, lengthMillis: Long): TriviaSfxSound {
            val id = load(MainApplication.getAppContext(), resId, 1)
            return TriviaSfxSound(this, id, lengthMillis)
        }
    }
}
