/*
 * Plays timeline videos through one ExoPlayer shared via ExoPlayerSingleton, not one per post.
 * Each attach pauses and detaches what the singleton holds, sets this post's attach and detach as
 * the singleton's callbacks, then asks it to attach. updatePlayback also sets play and pause
 * callbacks before it plays or pauses. All posts share state through the singleton, so the order
 * of calls decides which post's callbacks were set last. No destroy step releases the shared
 * player here, and all Player.Listener callbacks are empty.
 */
package com.drarotor.pasaj.component.fragment.timeline.player

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.drarotor.pasaj.component.fragment.timeline.TimelineAdapter
import com.drarotor.pasaj.util.video.ExoPlayerSingleton

import annotations.LastSeenCaller

/**
 * A video player for timeline videos with the goal of having one singleton exoplayer for all post
 * posts. Basically by assigning different [PlayerView]s to the instance at [ExoPlayerSingleton.getInstance].
 *
 * Please note that this approach heavily relies on [detachView] method of post video players to always
 * be called in order to reset the view used by the singleton player.
 */
class TimelineSingleInstanceVideoPlayer(holder: TimelineAdapter<*, *>.VideoPostViewHolder, listener: Listener) : TimelineVideoPlayer<TimelineSingleInstanceVideoPlayer.Listener>(holder, listener) {
    /**
     * Every instance returns the same player from the singleton, so this class has no onDestroy
     * override that releases it.
     */
    override val playerInstance: ExoPlayer = ExoPlayerSingleton.getInstance()

    /**
     * The lambda captures this object, so an attach started through the singleton runs this post's
     * inherited attach().
     */
    private fun setupAttachCallback() = ExoPlayerSingleton.setAttachCallback { attach() }

    /**
     * Same pattern as the attach callback: a detach through the singleton runs this post's
     * inherited detach().
     */
    private fun setupDetachCallback() = ExoPlayerSingleton.setDetachCallback { detach() }

    override fun checkAttachedState() {
        // Unlike the multi-instance player, a post that is already attached returns early, so a
        // repeated check does not pause and detach the shared player again.
        if (post!!.playState.isAttached()) return
        onAttach()
    }

    override fun onAttach() {
        super.onAttach()
        // since we are about to attach a new post video to the singleton instance, the current attached
        // video item must be stopped and disconnected
        ExoPlayerSingleton.pause()
        ExoPlayerSingleton.detach()
        // Order matters here: the detach above runs before this post's callbacks are set, and the
        // attach below runs after them.
        setupAttachCallback()
        setupDetachCallback()
        ExoPlayerSingleton.attach()
    }

    override fun onDetach() {
        super.onDetach()
        // Calls the singleton whatever this post's play state is, unlike the multi-instance
        // player, which checks isAttached first.
        ExoPlayerSingleton.detach()
    }

    override fun updatePlayback(shouldPlay: Boolean, detach: Boolean) {
        super.updatePlayback(shouldPlay, detach)
        // Set on every playback update, not only on attach, so this post's play() and pause() are
        // the callbacks set last. The detach flag only goes to the base.
        ExoPlayerSingleton.setPlayCallback { play() }
        ExoPlayerSingleton.setPauseCallback { pause() }
        if (shouldPlay) ExoPlayerSingleton.play() else ExoPlayerSingleton.pause()
    }

    override fun detachView() {
        super.detachView()
        // Unbinds the shared player from this holder's view. If the holder is gone, get() yields
        // null and nothing is cleared.
        viewHolder.get()?.video?.player = null
    }

    /**
     * This callback and all that follow have empty bodies. This class does not declare
     * Player.Listener itself, so these overrides come from TimelineVideoPlayer's supertypes.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { }

    override fun onCues(cues: CueGroup) { }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) { }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { }

    override fun onAudioSessionIdChanged(audioSessionId: Int) { }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }

    override fun onEvents(player: Player, events: Player.Events) { }

    override fun onIsLoadingChanged(isLoading: Boolean) { }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }

    override fun onMetadata(metadata: Metadata) { }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }

    override fun onPlaybackStateChanged(playbackState: Int) { }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }

    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) { }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) { }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) { }

    override fun onRenderedFirstFrame() { }

    override fun onRepeatModeChanged(repeatMode: Int) { }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }

    override fun onSurfaceSizeChanged(width: Int, height: Int) { }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) { }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) { }

    override fun onIsPlayingChanged(isPlaying: Boolean) { }

    override fun onPlayerErrorChanged(error: PlaybackException?) { }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }

    override fun onPlayerError(error: PlaybackException) { }

    override fun onVideoSizeChanged(videoSize: VideoSize) { }

    override fun onVolumeChanged(volume: Float) { }

    /**
     * Declares nothing beyond the base listener, unlike the multi-instance Listener, which adds
     * detachCurrentAttachedPost.
     */
    @LastSeenCaller
    interface Listener : TimelineVideoPlayer.Listener
}
