package com.drarotor.pasaj.model.games.ludo

import android.media.SoundPool
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground

/**
 * Wraps one loaded SoundPool sample and tracks its stream and expected end time. The end time is
 * measured by the wall clock, not by SoundPool callbacks.
 */
data class LudoSfxSound(
    val pool: SoundPool,
    var id: Int,
    var lengthMillis: Long,
    val playRate: Float = 1f,
    val volume: Float = 1f,
) {
    /**
     * Sound is currently being played on a stream.
     */
    val isPlaying: Boolean get() = stream != STREAM_ID_NOT_PLAYING

    /**
     * Stream id to which this sound is being played.
     */
    var stream: Int

    /**
     * The actual length of the sound once being played.
     */
    val playingLengthMillis: Long

    /**
     * The time when the playing will end.
     */
    private var playingEndMillis: Long = 0

    init {
        this.stream = STREAM_ID_NOT_PLAYING
        // Playing faster shortens the sound, for example 1000 ms at rate 2 gives 500 ms. A rate of
        // 1 keeps the length as given.
        playingLengthMillis = (lengthMillis / playRate).toLong()
    }

    /**
     * Plays the sound on loop until the playing stream is explicitly stopped with the [stop]
     * method. Completely ignores the sound [playRate] to ensure that the sound always continues
     * with the rate of 1.
     */
    fun playInLoop() {
        // Outside the foreground, no stream is started and the stream stays at 0, which isPlaying
        // reads as not playing.
        stream = playInLoop(pool, id, volume)
        // Long.MAX_VALUE keeps playingEnded false until stop is called.
        playingEndMillis = PLAYING_END_MILLIS_UNTIL_STOPPED
    }

    /**
     * Plays the sound once.
     */
    fun playOnce() {
        stream = playOnce(pool, id, playRate)
        playingEndMillis = System.currentTimeMillis() + playingLengthMillis
    }

    /**
     * True if the sound was played and the playing is ended.
     */
    fun playingEnded(): Boolean = System.currentTimeMillis() > playingEndMillis

    /**
     * Stops the playing stream.
     */
    fun stop() {
        pool.stop(stream)
        stream = STREAM_ID_NOT_PLAYING
        // Resetting to 0 makes playingEnded report true afterwards.
        playingEndMillis = PLAYING_END_MILLIS_NOT_STARTED
    }

    companion object {
        const val STREAM_ID_NOT_PLAYING = 0
        const val PLAYING_END_MILLIS_NOT_STARTED = 0L
        const val PLAYING_END_MILLIS_UNTIL_STOPPED = Long.MAX_VALUE

        /**
         * Loads the resource with the [resId] in the sound pool and
         * creates a LudoSfxSound from it.
         */
        fun SoundPool.load(
            resId: Int, lengthMillis: Long, playRate: Float = 1f, volume: Float = 1f,
        ) = LudoSfxSound(this, load(MainApplication.getAppContext(), resId, 1), lengthMillis, playRate, volume)

        private fun playInLoop(pool: SoundPool, id: Int, volume: Float): Int {
            return if (isInForeground) {
                // A loop count of -1 repeats the sound indefinitely, always at rate 1 with the
                // configured volume.
                pool.play(id, volume, volume, 1, -1, 1f)
            } else STREAM_ID_NOT_PLAYING
        }

        private fun playOnce(pool: SoundPool, id: Int, playRate: Float): Int {
            return if (isInForeground) {
                // A loop count of 0 plays the sound once, at full volume and the configured rate.
                pool.play(id, 1f, 1f, 1, 0, playRate)
            } else STREAM_ID_NOT_PLAYING
        }
    }
}
