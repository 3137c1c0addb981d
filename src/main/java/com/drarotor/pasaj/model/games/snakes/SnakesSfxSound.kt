/*
 * Wraps a SoundPool sample with its length, rate and volume, and tracks the stream it is playing.
 * The load extension registers a raw resource and builds the wrapper. playInLoop and playOnce
 * start a stream only while the app is in the foreground; otherwise stream stays 0 and isPlaying
 * is false. playingEnded compares the clock with an end time that each play call sets and stop
 * resets.
 */
package com.drarotor.pasaj.model.games.snakes

import android.media.SoundPool
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground

internal data class SnakesSfxSound(
    val pool: SoundPool,
    var id: Int,
    var lengthMillis: Long,
    val playRate: Float = 1f,
    val volume: Float = 1f,
) {
    companion object {
        fun SoundPool.load(rawRes: Int, lengthMillis: Long, playRate: Float = 1f, volume: Float = 1f) = SnakesSfxSound(
            this,
            load(
                MainApplication.getAppContext(),
                rawRes,
                1,
            ),
            lengthMillis,
            playRate,
            volume
        )

        const val STREAM_ID_NOT_PLAYING = 0
        const val PLAYING_END_MILLIS_NOT_STARTED = 0L
        const val PLAYING_END_MILLIS_UNTIL_STOPPED = Long.MAX_VALUE

        private fun playInLoop(pool: SoundPool, soundId: Int, volume: Float) = when {
            // A loop count of -1 repeats until stopped, at normal rate 1f.
            isInForeground -> pool.play(soundId, volume, volume, 1, -1, 1f)
            else -> STREAM_ID_NOT_PLAYING
        }

        private fun playOnce(pool: SoundPool, soundId: Int, playRate: Float) = when {
            isInForeground -> pool.play(soundId, 1f, 1f, 1, 0, playRate)
            else -> STREAM_ID_NOT_PLAYING
        }
    }

    var stream = STREAM_ID_NOT_PLAYING
    private var playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    /**
     * The length is scaled by the play rate, so 1000 ms at playRate 2f gives 500 ms.
     */
    val playingLengthMillis = (lengthMillis.toFloat() / playRate).toLong()

    val isPlaying get() = stream != STREAM_ID_NOT_PLAYING

    fun playInLoop() {
        stream = Companion.playInLoop(pool, id, volume)
        // Long.MAX_VALUE keeps playingEnded false until stop is called.
        playingEndMillis = PLAYING_END_MILLIS_UNTIL_STOPPED
    }

    fun playOnce() {
        stream = Companion.playOnce(pool, id, playRate)
        playingEndMillis = System.currentTimeMillis() + playingLengthMillis
    }

    fun playingEnded() = System.currentTimeMillis() > playingEndMillis

    fun stop() {
        pool.stop(stream)
        stream = STREAM_ID_NOT_PLAYING
        // Resetting the end time to 0 makes playingEnded true again.
        playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    }
}
