/*
 * Wraps a SoundPool sample id with its clip length, play rate and volume, and tracks the stream it
 * last started plus an estimated wall-clock end time. playOnce sets that end from the rate-scaled
 * length, playInLoop sets it to never arrive, and stop clears both the stream and the end.
 * playingEnded compares the current time against the stored end. When isInForeground is false,
 * nothing is played and stream stays at the not-playing value.
 */
package com.drarotor.pasaj.model.games.battleship

import android.media.SoundPool
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground

data class BattleshipSfxSound(val pool: SoundPool, var id: Int, var lengthMillis: Long, val playRate: Float = 1f, val volume: Float = 1f) {
    companion object {
        const val STREAM_ID_NOT_PLAYING = 0
        const val PLAYING_END_MILLIS_NOT_STARTED = 0L
        const val PLAYING_END_MILLIS_UNTIL_STOPPED = Long.MAX_VALUE

        /**
         * A loop count of 0 plays the sample once and -1 repeats it until stopped; the one-shot
         * call uses full volume on both channels and the loop call uses the stored volume.
         */
        private fun playOnce(pool: SoundPool, id: Int, rate: Float) = if (isInForeground) pool.play(id, 1f, 1f, 1, 0, rate) else STREAM_ID_NOT_PLAYING
        private fun playInLoop(pool: SoundPool, id: Int, volume: Float) = if (isInForeground) pool.play(id, volume, volume, 1, -1, 1f) else STREAM_ID_NOT_PLAYING

        fun SoundPool.load(resId: Int, lengthMillis: Long, playRate: Float = 1f, volume: Float = 1f): BattleshipSfxSound = BattleshipSfxSound(this, load(MainApplication.getAppContext(), resId, 1), lengthMillis, playRate, volume)
    }

    var stream = STREAM_ID_NOT_PLAYING
    private var playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    /**
     * The clip length is divided by the rate, so a 1000 ms clip at rate 2 lasts 500 ms; it is
     * computed once at construction, so later changes to lengthMillis do not update it.
     */
    val playingLengthMillis = (lengthMillis / playRate).toLong()

    fun playOnce() {
        stream = playOnce(pool, id, playRate)
        playingEndMillis = System.currentTimeMillis() + playingLengthMillis
    }

    fun playInLoop() {
        stream = playInLoop(pool, id, volume)
        playingEndMillis = PLAYING_END_MILLIS_UNTIL_STOPPED
    }

    /**
     * This is true before any play because the end is 0, and it stays false after playInLoop until
     * stop is called.
     */
    fun playingEnded() = System.currentTimeMillis() > playingEndMillis

    fun stop() {
        pool.stop(stream)
        stream = STREAM_ID_NOT_PLAYING
        playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    }

    fun isPlaying() = stream != STREAM_ID_NOT_PLAYING

}
