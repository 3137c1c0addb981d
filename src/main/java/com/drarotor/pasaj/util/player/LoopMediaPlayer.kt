/*
 * Plays one audio source on repeat through CachedMediaPlayer instances that share one cache
 * directory. The only public entry, create, builds an instance whose constructor configures and
 * asynchronously prepares the current player, and the control methods act on whichever player is
 * current. When a player fails while not playing, setup's error handler deletes its cached file
 * and swaps in a freshly prepared player, so currentPlayer can change after construction.
 * autoPause must run before autoResume, since only autoPause records wasPlaying.
 */
package com.drarotor.pasaj.util.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger
import java.io.File

class LoopMediaPlayer {
    var wasPlaying = false
    var onPreparedListener: OnPreparedListener? = null
    private val path: String
    private var currentPlayer: CachedMediaPlayer
    private lateinit var nextPlayer: CachedMediaPlayer
    private var audioAttributes: AudioAttributes? = null
    private var audioSessionId = 0

    private constructor(path: String) {
        currentPlayer = CachedMediaPlayer()
        this.path = path
    }

    private constructor(
        path: String,
        audioAttributes: AudioAttributes? = null,
        audioSessionId: Int = 0
    ) : this(path) {
        // These fields must be assigned before setup runs, because setup reads them; this(path)
        // has already created currentPlayer.
        this.audioAttributes = audioAttributes
        this.audioSessionId = audioSessionId
        setup(currentPlayer)
    }

    private fun createNextMediaPlayer() {
        val mediaPlayer = CachedMediaPlayer()
        setup(mediaPlayer)
        nextPlayer = mediaPlayer
        // Once the next player is ready, chain it after the current one and keep the chain going
        mediaPlayer.setOnPreparedListener {
            currentPlayer.apply {
                setNextMediaPlayer(nextPlayer)
                setOnCompletionListener { completedPlayer ->
                    completedPlayer.release()
                    currentPlayer = nextPlayer
                    createNextMediaPlayer()
                }
            }
        }
    }

    private fun setup(mediaPlayer: CachedMediaPlayer) {
        mediaPlayer.setAudioAttributes(audioAttributes)
        mediaPlayer.setAudioSessionId(audioSessionId)
        mediaPlayer.setCacheDir(cacheFile.absolutePath)

        mediaPlayer.setDataSource(path)
        mediaPlayer.isLooping = true
        // Preparation is asynchronous; calling start before it finishes is an invalid MediaPlayer
        // state.
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener {
            onPreparedListener?.onPrepared(it)
        }
        mediaPlayer.setOnErrorListener { failedPlayer: MediaPlayer, what: Int, extra: Int ->
            // Drop the possibly broken cached file and start over with a fresh player
            if (!failedPlayer.isPlaying) {
                failedPlayer.release()
                File(cacheFile, CachedMediaPlayer.md5(path)).delete()
                val newPlayer = CachedMediaPlayer()
                setup(newPlayer)
                currentPlayer = newPlayer
            }
            Logger.log(LoopMediaPlayer::class.java, "onError. what: $what, extra: $extra")
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener.
            true
        }
    }

    fun autoPause() {
        // The state is read before pausing: a playing player sets wasPlaying to true and is
        // paused, and a later autoResume restarts it.
        wasPlaying = isPlaying
        if (isPlaying) pause()
    }

    fun autoResume() {
        if (wasPlaying) start()
    }

    @get:Throws(IllegalStateException::class)
    val isPlaying: Boolean
        get() = currentPlayer.isPlaying

    @Throws(IllegalStateException::class)
    fun pause() {
        currentPlayer.pause()
    }

    fun release() {
        currentPlayer.release()
    }

    fun reset() {
        currentPlayer.reset()
    }

    @Throws(IllegalStateException::class)
    fun start() {
        currentPlayer.start()
    }

    @Throws(IllegalStateException::class)
    fun stop() {
        currentPlayer.stop()
    }

    companion object {
        /**
         * This is resolved when the companion is first used, so the application context must exist
         * by then.
         */
        private val cacheFile = File(MainApplication.getAppContext().cacheDir, "ludo")

        fun create(
            path: String,
            audioAttributes: AudioAttributes,
            audioSessionId: Int
        ): LoopMediaPlayer = LoopMediaPlayer(path, audioAttributes, audioSessionId)
    }

    interface OnPreparedListener {
        fun onPrepared(mp: MediaPlayer)
    }
}
