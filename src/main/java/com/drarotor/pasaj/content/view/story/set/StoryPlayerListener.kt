/*
 * Reacts to the shared ExoPlayer's events for one story shown in a StoryFragment. The player state
 * callback watches for changes in readiness. When the media becomes ready, it stores the player's
 * duration on the story and the progress view and reports the view. On any change it refreshes the
 * fragment's playback. The track callback scans the singleton player's track groups and marks the
 * story silent when no format is audio. Every other callback is an empty override.
 */
package com.drarotor.pasaj.content.view.story.set

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.util.video.ExoPlayerSingleton

/**
 * A listener for the video player related events
 */
class StoryPlayerListener(
    private val story: Story,
    private val fragment: StoryFragment
) : Player.Listener {
    /**
     * Once the media becomes ready, updates the story's duration and its playback
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.dLog(StoryFragment::class.java, "playbackState: $playbackState")
        // first flags a change in readiness, not the first call. It is true only when the new
        // ready state differs from the fragment's stored isMediaLoaded, so repeated reports of the
        // same state do nothing.
        var first = false
        // Only STATE_READY counts as loaded. Idle, buffering and ended all count as not loaded, so
        // reaching the end also flips the flag.
        val isLoaded = playbackState == Player.STATE_READY
        if (isLoaded != fragment.isMediaLoaded) {
            first = true
        }
        fragment.isMediaLoaded = isLoaded
        if (fragment.isMediaLoaded && first) {
            // ExoPlayer reports duration in milliseconds, and it is narrowed to Int here.
            val duration = ExoPlayerSingleton.getInstance().duration.toInt()
            story.duration = duration
            fragment.binding?.progress?.setStoryDuration(duration)
            // Runs on each change from not ready to ready, including after a rebuffer, not just
            // once per story.
            fragment.reportStoryViewSuccess()
        }
        // updateStoryPlayback is called when the media stops being ready as well as when it
        // becomes ready.
        if (first) {
            fragment.updateStoryPlayback()
        }
    }

    /**
     * Called when the value of [Player.isLoading] has been changed
     *
     * @param isLoading The value of [Player.isLoading]
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * The tracks argument is ignored; currentTrackGroups is read from the singleton instead. For
     * example, a video group plus a group with the MIME type audio/mp4a-latm gives isSilent false,
     * while a video-only group gives true.
     */
    override fun onTracksChanged(tracks: Tracks) {
        var rendererIndex = 0
        // If the player has no track groups, the loop is skipped and the story stays marked
        // silent.
        var tracksCount = ExoPlayerSingleton.getInstance().currentTrackGroups.length
        // The story counts as silent unless some format's sample MIME type contains "audio".
        var noAudio = true
        while (rendererIndex < tracksCount) {
            val trackType: TrackGroup = ExoPlayerSingleton.getInstance().currentTrackGroups.get(rendererIndex)
            for (trackIndex in 0 until trackType.length) {
                val format: Format = trackType.getFormat(trackIndex)
                // This is a substring test on the sample MIME type. A format with a null MIME type
                // never counts as audio.
                if (format.sampleMimeType != null && format.sampleMimeType!!.contains("audio")) {
                    noAudio = false
                    break
                }
            }
            rendererIndex++
        }
        // Written on every track change, so a later change can flip the flag either way.
        story.isSilent = noAudio
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    /**
     * Empty. Readiness is tracked only through onPlayerStateChanged above.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onCues(cues: CueGroup) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {
    }
}
