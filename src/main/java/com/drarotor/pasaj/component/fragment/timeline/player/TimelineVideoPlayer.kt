package com.drarotor.pasaj.component.fragment.timeline.player

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.timeline.TimelineAdapter
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.util.video.ExoPlayerSingleton
import com.drarotor.pasaj.util.video.PatoghExtractorsFactory
import com.drarotor.pasaj.util.video.VideoCacheSingleton
import java.lang.ref.WeakReference
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * Representation of a video post's player in the timeline.
 *
 * @param L the type of listener to callback for this player instance.
 * @property post the post this player is attached to.
 * @property viewHolder the view holder this player instance is attached to.
 * @property listener the video player listener.
 */
abstract class TimelineVideoPlayer<L : TimelineVideoPlayer.Listener>(
    holder: TimelineAdapter<*, *>.VideoPostViewHolder,
    listener: L
) : Player.Listener {
    /**
     * Weak references keep the player from holding the view holder and listener alive after the
     * list has recycled or dropped them; every use goes through get() and must handle null.
     */
    val viewHolder: WeakReference<TimelineAdapter<*, *>.VideoPostViewHolder> = getWeak(holder)
    val listener: WeakReference<L> = getWeak(listener)
    var post: Post? = null

    /**
     * Simple runnable for updating seek bar.
     */
    private val seekBarUpdatingRunnable = Runnable {
        updateSeekBar()
        updateControlsHidingStatus()
        setupSeekBarUpdatingInterval()
    }

    init {
        Logger.log(TimelineVideoPlayer::class.java, "New player instance created for: ${viewHolder.get()}")
    }

    /**
     * Checks the attached state of this player.
     */
    abstract fun checkAttachedState()

    /**
     * Gets this player instance to be able to control playback and send it to the view holder.
     */
    abstract val playerInstance: ExoPlayer

    /**
     * Attaches this player instance to a view holder and binds necessary data
     * as well as updating playback.
     */
    private fun attachView() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "AttachView called on position $adapterPosition for $post at ${viewHolder.get()}"
        )

        // The player is bound to the video view only while the post is attached; the update calls
        // after it still refresh the cover and controls either way.
        if (post!!.playState.isAttached)
            viewHolder.get()?.video?.player = playerInstance

        updateDurationText()
        updatePlayerVisibility()
        updateControlsVisibility()
        updatePlayButton()
        updateProgressBar()
        updateSeekBar()
        updateControlsHidingStatus()
    }

    /**
     * Called when this player has been attached to the video view.
     */
    open fun onAttach() {
        // Pausing and detaching the shared ExoPlayerSingleton when this player attaches keeps it
        // from playing alongside the timeline video.
        ExoPlayerSingleton.pause()
        ExoPlayerSingleton.detach()
    }

    fun attach() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "Attach called on position $adapterPosition for $post at ${viewHolder.get()}"
        )
        // A single static adapter position marks the one attached video post across the adapter.
        TimelineAdapter.attachedVideoPostAdapterPosition = adapterPosition
        post!!.playState.isAttached = true

        playerInstance.addListener(this)

        // apply the current audio state
        updateAudio()

        val autoDownloadEnabled: Boolean =
            SharedPreference.AutoDownloadSettings.getInstance()
                .areVideoPostsEnabled(true)

        // A URI is prepared at most once per attach. With auto-download on it is always prepared;
        // with it off, only when the user had already started this video, so an untouched post
        // costs no download.
        if (!post!!.playState.hasPreparedUri()) {
            if (!autoDownloadEnabled && post!!.playState.hasStartedPlaying()) {
                prepareVideoUri()
            } else if (autoDownloadEnabled) {
                prepareVideoUri()
            }
        }

        attachView()
    }

    /**
     * Called when the player's video view has been detached.
     */
    open fun onDetach() { }

    /**
     * Functionality to get called during detaching procedure.
     */
    open fun detachView() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "DetachView called on position $adapterPosition for $post at ${viewHolder.get()}"
        )

        updateDurationText()
        updatePlayerVisibility()
        updateControlsVisibility()
        updatePlayButton()
        updateProgressBar()
        updateSeekBar()
        updateControlsHidingStatus()

        // The pending seek-bar callback is removed so a detached view stops being refreshed.
        clearSeekBarUpdatingInterval()
    }

    fun onViewAttached() = attachView()

    fun onViewDetached() = detachView()

    /**
     * Detaches player instance from a view holder.
     */
    fun detach() {
        // Returning early makes detach idempotent, so checkAndDetach and repeated calls don't
        // clear state twice.
        if (!post!!.playState.isAttached) return

        Logger.log(
            TimelineVideoPlayer::class.java,
            "Detach called on position $adapterPosition for $post at ${viewHolder.get()}"
        )

        // The shared attached position is cleared only if it still points at this holder, so a
        // newer player that already claimed it keeps its claim.
        if (TimelineAdapter.attachedVideoPostAdapterPosition == adapterPosition)
            TimelineAdapter.attachedVideoPostAdapterPosition = -1
        playerInstance.removeListener(this)

        // These flags are reset so the next attach starts over: the URI is prepared again and the
        // auto-download rule is checked again.
        post!!.playState.apply {
            isAttached = false
            setHasPreparedUri(false)
            setHasStartedPlaying(false)
            isReady = false
        }

        playerInstance.stop()

        detachView()
    }

    /**
     * Called when the player's video view is being destroyed.
     */
    open fun onDestroy() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "Destroy called on position $adapterPosition for $post at ${viewHolder.get()}"
        )
    }

    /**
     * Checks and detaches the player if it is currently attached
     * otherwise does nothing.
     */
    fun checkAndDetach() {
        post?.playState?.apply {
            if (isAttached) detach()
        }
    }

    private fun prepareVideoUri() {
        val post = post!!
        post.playState.setHasPreparedUri(true)

        val queryMaps = HashMap<String, String>()
        Log.v(
            "VideoUserAgentTaskTag",
            "videoFull:${post.videoFull} "
        )

        // Query parameters are split off the URL so the control keys (useragent, _PStartMs,
        // _PEndMs, _PSeekTo) can be read and removed. A repeated key keeps its last value.
        var baseVideoUrl: String = post.videoFull
        if (baseVideoUrl.lowercase(Locale.ROOT).contains("?")) {
            val splitSlash = baseVideoUrl.split("?")
            baseVideoUrl = splitSlash[0]
            val splitAnd = splitSlash[1].split("&")
            for (queryPart in splitAnd) {
                if (queryPart.isEmpty()) continue
                val splitEqual = queryPart.split("=")
                queryMaps[splitEqual[0]] = splitEqual.getOrElse(1) { "" }
            }
        }
        // When the URL has no useragent parameter, the default user agent built from the
        // application context is used.
        val userAgentString = queryMaps.get("useragent") ?: Util.getUserAgent(
            MainApplication.getAppContext(), MainApplication.getAppContext().getString(R.string.app_name)
        )


        Log.d(
            "VideoUserAgentTaskTag",
            "baseVideoUrl:$baseVideoUrl "
        )
        Log.d(
            "VideoUserAgentTaskTag",
            "queryMaps:$queryMaps "
        )
        Log.d(
            "VideoUserAgentTaskTag",
            "userAgentString:$userAgentString "
        )

        // The contains check also covers the endsWith case, so any base URL with ".m3u8" anywhere
        // in it is treated as HLS.
        val isHLS = baseVideoUrl.endsWith(".m3u8") || baseVideoUrl.contains(".m3u8")
        val patoghTimeStart = queryMaps["_PStartMs"]?.toLong()
        val patoghTimeEnd = queryMaps["_PEndMs"]?.toLong()
        val patoghSeekTo = queryMaps["_PSeekTo"]?.toInt()
        // The control keys are removed so that only the remaining parameters are sent to the
        // server.
        queryMaps.remove("useragent")
        queryMaps.remove("_PStartMs")
        queryMaps.remove("_PEndMs")
        queryMaps.remove("_PSeekTo")

        // The query is rebuilt from the map, so the parameter order follows HashMap iteration
        // rather than the original URL. For example, "a.m3u8?useragent=X&_PStartMs=1000&k=v"
        // becomes "a.m3u8?k=v".
        var videoFinalUrl = baseVideoUrl
        if (queryMaps.isNotEmpty()) {
            videoFinalUrl += "?"
            var i = 0
            queryMaps.keys.forEach {
                val value = queryMaps.get(it)
                val isLast = (i == queryMaps.keys.size - 1)
                val queryEnd: String = if (isLast) "" else "&"
                videoFinalUrl += "${it}=${value}${queryEnd}"
                i++
            }
        }
        Log.e(
            "VideoUserAgentTaskTag",
            "finalUrl:$videoFinalUrl"
        )


        // http data source carrying the user agent, wrapped by the video cache
        val appContext = MainApplication.getAppContext()
        val okHttpClient: OkHttpClient = OkHttpClientSingleton.getInstance()
        // The user agent is set on the OkHttp-backed factory, and the cache wraps that upstream,
        // so cache misses are fetched with this user agent.
        val factory = OkHttpDataSource.Factory(okHttpClient)
        factory.setUserAgent(userAgentString)
        val upstreamDataSourceFactory = DefaultDataSource.Factory(appContext, factory)
        val dataSourceFactory = CacheDataSource.Factory()
        dataSourceFactory.setCache(VideoCacheSingleton.getInstance())
        dataSourceFactory.setUpstreamDataSourceFactory(upstreamDataSourceFactory)

        val videoUri = Uri.parse(videoFinalUrl)
        // The _PSeekTo hint applies only when no position is saved yet, so a position kept from an
        // earlier pause wins over it.
        if (patoghSeekTo != null && post.playState.playPosition == 0) {
            post.playState.playPosition = patoghSeekTo
        }
        // media item for the video uri with its custom cache key
        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setCustomCacheKey(ExoPlayerSingleton.getCustomCacheKey(videoUri))
            .build()
        // HLS media source with its playlist tracker, or a progressive one with the app's
        // extractors
        val mediaSource: MediaSource = if (isHLS) HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        else ProgressiveMediaSource.Factory(dataSourceFactory, PatoghExtractorsFactory())
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
            .createMediaSource(mediaItem)

        var source: MediaSource = mediaSource
        // A clipping source is added only when a start or end is given. Milliseconds are
        // multiplied by 1000 for the clip bounds, so _PStartMs=1500 gives 1,500,000. A missing
        // start defaults to 0.
        if (patoghTimeStart != null || patoghTimeEnd != null) {
            source = ClippingMediaSource(
                mediaSource,
                (patoghTimeStart ?: 0L) * 1000,
                patoghTimeEnd?.let { it * 1000 } ?: C.TIME_END_OF_SOURCE
            )
        }

        val playerInstance = playerInstance
        playerInstance.playbackParameters = PlaybackParameters.DEFAULT
        playerInstance.setMediaSource(source)
        playerInstance.prepare()
        playerInstance.repeatMode = Player.REPEAT_MODE_ONE
        playerInstance.seekTo(post.playState.playPosition.toLong())
    }

    /**
     * Sets up seek bar updating interval.
     */
    private fun setupSeekBarUpdatingInterval() {
        viewHolder.get()?.seekBar?.apply {
            if (post!!.playState.isPlaying) {
                postDelayed(seekBarUpdatingRunnable, SEEK_BAR_UPDATING_INTERVAL_MILLIS.toLong())
            }
        }
    }

    /**
     * Clears seek bar updating interval.
     */
    private fun clearSeekBarUpdatingInterval() {
        viewHolder.get()?.seekBar?.removeCallbacks(seekBarUpdatingRunnable)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }


    override fun onPlayerError(error: PlaybackException) {
    }

    /**
     * Every track group is scanned for a format whose field contains "audio". If none is found,
     * the post is marked silent and the volume and audio button are updated to match.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val playerInstance = playerInstance
        val availableTrackGroupsCount = playerInstance.currentTracks.groups.size
        var hasAudioTrack = false
        for (trackIndex in 0 until availableTrackGroupsCount) {
            val group = playerInstance.currentTracks.groups[trackIndex]
            val currentTrackFormatCount = group.length
            for (i in 0 until currentTrackFormatCount) {
                val format = group.getTrackFormat(i)
                if (format.sampleMimeType?.contains("audio") == true) {
                    hasAudioTrack = true
                    break
                }
            }
        }

        post!!.playState.isSilent = !hasAudioTrack
        updateAudio()
    }

    /**
     * The ready state records the duration and readiness and restarts the controls' auto-hide
     * timer.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // handle the ready state
        if (playbackState == 3) {
            post!!.playState.apply {
                duration = playerInstance.duration.toInt()
                isReady = true
            }

            resetControlsHidingPosition()
        }

        // the player has ended
        if (playbackState == 4) {
            updatePlayback(play = false, fromUser = false)
            playerInstance.seekTo(0)
            post!!.playState.setHasStartedPlaying(false)
        } else {
            updateDurationText()
            updatePlayerVisibility()
            updateControlsVisibility()
            updatePlayButton()
            updateProgressBar()
            updateSeekBar()
            updateControlsHidingStatus()
        }
    }

    /**
     * Called when the playlist metadata changes.
     */
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}


    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {}

    /**
     * Called when the user pressed the playback center button, this handles toggling between play/pause.
     */
    fun togglePlayback() {
        // checkAttachedState runs first so the toggle acts on an attached player.
        checkAttachedState()
        if (post!!.playState.isPlaying) {
            updatePlayback(play = false, fromUser = true)
        } else {
            updatePlayback(play = true, fromUser = true)
        }
        resetControlsHidingPosition()
    }

    /**
     * Toggles the player's audio session.
     */
    fun toggleAudio() {
        // sSoundOff is application-wide, so muting here applies to every video player, not only
        // this post.
        MainApplication.sSoundOff = !MainApplication.sSoundOff
        updateAudio()
        resetControlsHidingPosition()
    }

    /**
     * Updates the current playback state of this video player.
     *
     * @param play whether to resume playing the video or not.
     * @param fromUser whether the change is requested by the user.
     */
    open fun updatePlayback(play: Boolean, fromUser: Boolean) {
        // check for prepared video uri
        if (play && !post!!.playState.hasPreparedUri()) prepareVideoUri()

        if (play) {
            if (fromUser) { // do the stuff specific to when user requests playing
                post!!.playState.setUserRequestedPlaying(true)
            }
        } else {
            if (fromUser) { // do the stuff specific to when user requests pause
                post!!.playState.setUserRequestedPlaying(false)
            }
        }
    }

    /**
     * Called when the maximum seek to previous position changes.
     */
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

    /**
     * Called when the audio attributes of the player change.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit
    /**
     * Called when the audio session id of the player changes.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit
    /**
     * Called when device information changes.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit
    /**
     * Called when the seekback increment of the player changes.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit
    /**
     * Called when the seek forward increment of the player changes.
     */
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit
    /**
     * Called when the device volume is changed.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit

    override fun onMetadata(metadata: Metadata) {}

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onCues(cues: CueGroup) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    /**
     * Pauses the video playback from autoplay reason.
     */
    fun pause() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "Updating playback to \"pause\" on position $adapterPosition for ${viewHolder.get()}"
        )

        post!!.playState.apply {
            isPlaying = false
            // The current position is saved so that a later prepare after detach resumes from
            // here.
            playPosition = playerInstance.currentPosition.toInt()
            playerInstance.playWhenReady = false
        }

        updatePlayButton()
        updateControlsHidingStatus()
    }

    /**
     * Starts playing the video playback from autoplay reason.
     */
    fun play() {
        Logger.log(
            TimelineVideoPlayer::class.java,
            "Updating playback to \"play\" on position $adapterPosition for ${viewHolder.get()}"
        )

        post!!.playState.apply {
            isPlaying = true
            setHasStartedPlaying(true)
            // Starting playback clears any pending play-after-resume request.
            setPlayAfterResume(false)
        }

        playerInstance.playWhenReady = true
        updatePlayButton()
        resetControlsHidingPosition()
    }

    fun resetControlsHidingPosition() {
        post!!.playState.apply {
            // This sets the hide deadline 2000 ms from now; for example, a call at t=10,000 hides
            // the controls at t=12,000 if still playing.
            controlsHidingMillis = System.currentTimeMillis() + SEEK_BAR_AUTO_HIDE_MILLIS
        }
        updateControlsHidingStatus()
    }

    /**
     * Seeks the player to the given position in milliseconds.
     */
    fun seekTo(position: Long) {
        playerInstance.seekTo(position)
    }

    private fun updateControlsHidingStatus() {
        viewHolder.get()?.apply {
            val manuallyHidden = post!!.playState.run {
                // Controls count as hidden only while the post is attached, playing and past the
                // deadline, so a paused video keeps its controls enabled.
                isAttached && isPlaying && System.currentTimeMillis() >= controlsHidingMillis
            }

            controlsContainer.isEnabled = !manuallyHidden
            durationText.isEnabled = !manuallyHidden
        }
    }

    fun updateAudio() {
        // check if the player's volume is to be set
        playerInstance.setVolume(if (!MainApplication.sSoundOff && !post!!.playState.isSilent) 1f else 0f)

        // check if the audio button's view is to be updated
        viewHolder.get()?.audioButton?.apply {
            // Silent videos hide the audio button entirely, since there is nothing to toggle.
            if (!post!!.playState.isSilent) {
                val imageResource = when {
                    MainApplication.sSoundOff || post!!.playState.isSilent -> R.drawable.audio_off
                    else -> R.drawable.audio_on
                }
                setImageResource(imageResource)
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * Updates video controls visibility based on the current play state.
     */
    private fun updateControlsVisibility() {
        val controlsContainer = viewHolder.get()?.controlsContainer
        // Controls appear only after the post is attached, its URI prepared and the player ready.
        if (post!!.playState.run { isAttached && hasPreparedUri() && isReady }) {
            controlsContainer.show()
        } else {
            controlsContainer.hide()
        }
    }

    /**
     * Updates video duration text view's visibility and the value accordingly.
     */
    private fun updateDurationText() {
        viewHolder.get()?.durationText?.apply {
            // A duration of 0 or less means none is known yet, so the text and its drawable
            // padding are cleared.
            val durationAvailable = post!!.playState.duration > 0
            text = if (durationAvailable) getFormattedDuration(post!!.playState.duration) else null
            compoundDrawablePadding = if (durationAvailable) Config.convertDpToPx(4) else 0
        }
    }

    /**
     * Gets duration string format (hh:mm:ss) based on the provided duration in millis.
     *
     * @param durationMillis the duration time in ms.
     * @return the text duration.
     */
    private fun getFormattedDuration(durationMillis: Int): String {
        // For example, 3,725,000 ms is 3725 s, which shows as "1:02:05", and 65,000 ms shows as
        // "1:05". Division truncates, so partial seconds are dropped.
        val totalSecs = durationMillis / 1000L
        val remainSeconds: Long = totalSecs % 60
        val remainMinutes = totalSecs / 60 % 60
        val hours = totalSecs / 3600
        return when {
            hours > 0 -> String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, remainMinutes, remainSeconds)
            else -> String.format(Locale.ENGLISH, "%d:%02d", remainMinutes, remainSeconds)
        }
    }

    /**
     * Updates play button visibility, image resource and its overlay view.
     */
    private fun updatePlayButton() {
        viewHolder.get()?.apply {
            playOverlay.setVisible(
                !post!!.playState.run {
                    // The play overlay stays hidden while playback is active or the player reports
                    // state 2; otherwise it is shown.
                    isAttached && hasPreparedUri() && (isPlaying || playerInstance.playbackState == 2)
                }
            )
            playButton.setImageResource(if (post!!.playState.isAttached && post!!.playState.isPlaying) R.drawable.pause else R.drawable.play)
        }

        // update seek bar updating interval as well
        setupSeekBarUpdatingInterval()
    }

    /**
     * Updates video visibility based on the current play state.
     */
    private fun updatePlayerVisibility() {
        viewHolder.get()?.apply {
            val playbackActive =
                post!!.playState.run { isAttached && hasPreparedUri() && isReady }

            Log.i("playerVisibiility", "updatePlayerVisibility: isReady=$playbackActive")

            // handle the items visibility
            video.alpha = if (playbackActive) 1f else 0f
            image.alpha = if (playbackActive) 0f else 1f
        }
    }

    /**
     * Updates progress bar visibility.
     */
    private fun updateProgressBar() {
        val showProgress: Boolean = post!!.playState.run {
            // Buffering progress shows when playing has been requested but the player isn't ready
            // yet, or when the player reports state 2.
            isAttached && hasPreparedUri() && (isPlaying && !isReady || playerInstance.playbackState == 2)
        }

        val progressBar: CircularProgressBar? = viewHolder.get()?.bufferProgress
        if (showProgress) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    /*
     * Updates seek bar's progress based on playback duration.
     */
    private fun updateSeekBar() {
        val holder = viewHolder.get() ?: return

        // avoid modifying seek bar when user is tracking its touching event
        if (holder.isTrackingSeekBarTouch || !post!!.playState.isAttached) return

        val duration: Long
        val progress: Long
        val bufferedPosition: Long
        // An empty timeline resets the bar to zero rather than reading duration and position.
        if (playerInstance.currentTimeline.isEmpty) {
            duration = 0L
            progress = 0L
            bufferedPosition = 0L
            Logger.dLog(TimelineVideoPlayer::class.java, "Seek bar progress not set (Timeline is empty)")
        } else {
            duration = playerInstance.duration
            progress = playerInstance.currentPosition
            bufferedPosition = playerInstance.bufferedPosition
            Logger.dLog(
                TimelineVideoPlayer::class.java, String.format(
                    Locale.ENGLISH,
                    "Seek bar progress: %.1f%% (%d of %d), secondary progress: %.1f%% (%d of %d)",
                    100 * progress / duration.toFloat(),
                    progress,
                    duration,
                    100 * bufferedPosition / duration.toFloat(),
                    bufferedPosition,
                    duration
                )
            )
        }

        holder.seekBar.apply {
            // Milliseconds are narrowed to Int for the seek bar.
            max = duration.toInt()
            setProgress(progress.toInt())
            secondaryProgress = bufferedPosition.toInt()
        }
    }

    /**
     * Gets the current adapter position of the view holder; if available, otherwise -1.
     *
     * @return the adapter position of the view holder.
     */
    private val adapterPosition: Int
        get() = viewHolder.get()?.adapterPosition ?: -1

    /**
     * Simple interface to provide necessary callbacks in a video player listener.
     */
    interface Listener

    companion object {
        /**
         * The time duration after which the seek bar and other related controls
         * are to be automatically hidden.
         */
        private const val SEEK_BAR_AUTO_HIDE_MILLIS = 2000

        /**
         * The time duration after which the seek bar progress is updated during playback.
         */
        private const val SEEK_BAR_UPDATING_INTERVAL_MILLIS = 50
    }
}
