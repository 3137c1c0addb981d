/*
 * Listens to the shared ExoPlayer player for one voice message and keeps that message's row in the
 * conversation list in step with playback. The holder and message are fixed at construction. The
 * listener reads the message's playState, sets its ready flag, and asks the holder to redraw its
 * play button, progress bar and playback state. Only three callbacks act: onIsPlayingChanged,
 * onPlayerStateChanged and the onPositionDiscontinuity overload with old and new positions. Every
 * other Player.Listener callback is left empty.
 */
package com.drarotor.pasaj.messaging.chat

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.util.video.ExoPlayerSingleton

/**
 * Binds one ViewHolder to one Message, and every callback below passes this same message to the
 * holder, so the holder always knows which message an event belongs to.
 */
class VoiceMessageAttachCallback(
    private val holder: ConversationAdapter<*>.VoiceMessageViewHolder,
    private val message: Message
) : Player.Listener {
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Redraws only when the player disagrees with what playState already records, so an event
        // that repeats the known state does nothing. For example, if playState says playing and
        // isPlaying is true, nothing happens; if isPlaying is false, updatePlayback(message,
        // false) is called.
        if (isPlaying != message.playState.isPlaying()) {
            holder.updatePlayback(message, isPlaying)
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    /**
     * Only playbackState drives this handler; playWhenReady is not read.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // When the player drops back to idle while this message is still marked attached, the
        // shared player is paused and then detached. Because IDLE is not ENDED, the button and
        // progress bar are then redrawn in the else branch below.
        if (playbackState == Player.STATE_IDLE && message.playState.isAttached) {
            ExoPlayerSingleton.pause()
            ExoPlayerSingleton.detach()
        }
        // This listener sets ready to true on STATE_READY and never resets it.
        if (playbackState == Player.STATE_READY) message.playState.ready = true
        // At the end of playback, the message is shown as stopped and the player is rewound to 0
        // so the next play starts from the beginning. The holder's notification is also cancelled.
        // The play button and progress bar are not redrawn on this path.
        if (playbackState == Player.STATE_ENDED) {
            holder.updatePlayback(message, false)
            ExoPlayerSingleton.getInstance().seekTo(0)
            holder.cancelNotification()
        } else {
            // Every state other than ENDED refreshes both the play button and the progress bar,
            // including IDLE after the detach above, BUFFERING and READY.
            holder.updatePlayButton(message)
            holder.updateProgressBar(message)
        }
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // A jump in playback position, such as a seek, redraws the progress bar so it matches the
        // new position. The deprecated one-argument overload above stays empty.
        holder.updateProgressBar(message)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }
}
