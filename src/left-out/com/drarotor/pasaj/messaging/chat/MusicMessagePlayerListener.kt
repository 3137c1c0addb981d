/*
 * Mirrors ExoPlayer events for one music message onto its view holder and the message's playState.
 * State changes update the ready flag, play button and progress bar, or stop and rewind when
 * playback ends; playing changes and seeks refresh the holder.
 */
package com.drarotor.pasaj.messaging.chat

import com.google.android.exoplayer2.Player
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.util.video.ExoPlayerSingleton

class MusicMessagePlayerListener(
        private val holder: ConversationAdapter<*>.MusicMessageViewHolder,
        private val message: Message
) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        // An idle player while this message is still attached means playback stopped, so the
        // player from ExoPlayerSingleton is paused and detached.
        if (state == Player.STATE_IDLE && message.playState.isAttached) {
            ExoPlayerSingleton.pause()
            ExoPlayerSingleton.detach()
        }
        if (state == Player.STATE_READY) {
            message.playState.isReady = true
        }
        // At the end, playback is marked stopped, the shared player is rewound to position 0 and
        // the notification is cancelled; every other state just refreshes the button and progress.
        if (state == Player.STATE_ENDED) {
            holder.updatePlayback(message, false)
            ExoPlayerSingleton.getInstance().seekTo(0)
            holder.cancelNotification()
        } else {
            holder.updatePlayButton(message)
            holder.updateProgressBar(message)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The holder is updated only when the player's flag differs from the message's stored
        // isPlaying, which skips repeated calls.
        if (isPlaying != message.playState.isPlaying) holder.updatePlayback(message, isPlaying)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        holder.updateProgressBar(message)
    }
}
