package com.drarotor.pasaj.model.games.bingo

import android.media.SoundPool
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground

/**
 * SFX sound object for the bingo game.
 */
data class BingoSfxSound constructor(
        val pool: SoundPool,
        var id: Int,
        var lengthMillis: Long,
        val playRate: Float = 1f,
        val volume: Float = 1f
) {
    var stream = STREAM_ID_NOT_PLAYING

    /**
     * Computed once at construction, so later changes to lengthMillis are not reflected. For
     * example, 1000 ms at playRate 2f gives 500 ms.
     */
    val playingLengthMillis: Long = (lengthMillis.toFloat() / playRate).toLong()
    /**
     * 0 makes playingEnded() return true before anything has been played.
     */
    private var playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED

    /**
     * The boolean representing if this sfx is currently playing.
     */
    val isPlaying get() = stream != STREAM_ID_NOT_PLAYING

    /**
     * Plays the sfx sound in a loop.
     */
    fun playInLoop() {
        // When the app is in the background no stream starts, but the end time is still set, so
        // playingEnded() stays false until stop().
        stream = playInLoop(pool, id, volume)
        playingEndMillis = PLAYING_END_MILLIS_UNTIL_STOPPED
    }

    /**
     * Plays the sfx sound once.
     */
    fun playOnce() {
        stream = playOnce(pool, id, playRate)
        // Wall-clock end time. It does not depend on the stream having actually started.
        playingEndMillis = System.currentTimeMillis() + playingLengthMillis
    }

    /**
     * Returns if this sound has finished playing or not.
     */
    fun playingEnded() = System.currentTimeMillis() > playingEndMillis

    /**
     * Resets both fields so isPlaying becomes false and playingEnded() becomes true again.
     */
    fun stop() {
        pool.stop(stream)
        stream = STREAM_ID_NOT_PLAYING
        playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    }

    companion object {
        /**
         * SoundPool.play returns 0 when playback fails, so a failed play also reads as not
         * playing.
         */
        const val STREAM_ID_NOT_PLAYING = 0
        const val PLAYING_END_MILLIS_NOT_STARTED = 0L
        const val PLAYING_END_MILLIS_UNTIL_STOPPED = Long.MAX_VALUE

        private fun playInLoop(pool: SoundPool, id: Int, volume: Float) = if (isInForeground)
            /**
             * A loop of -1 repeats until stopped. The loop uses priority 1 and a normal rate of
             * 1f.
             */
            pool.play(id, volume, volume, 1, -1, 1f) else STREAM_ID_NOT_PLAYING

        private fun playOnce(pool: SoundPool, id: Int, playRate: Float) = if (isInForeground)
            pool.play(id, 1f, 1f, 1, 0, playRate) else STREAM_ID_NOT_PLAYING

        /**
         * Loads the sound effect for playing back.
         */
        fun SoundPool.load(rawResId: Int, lengthMillis: Long, playRate: Float = 1f, volume: Float = 1f) =
                BingoSfxSound(this, load(MainApplication.getAppContext(), rawResId, 1), lengthMillis, playRate, volume)
    }
}
