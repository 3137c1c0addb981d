/*
 * Handles drags on a voice message's SeekBar. Starting a drag cancels the holder's scheduled
 * updateTimeTask, and releasing stores the position on the message and, if it is attached, seeks
 * the player from ExoPlayerSingleton and redraws the progress.
 */
package com.drarotor.pasaj.messaging.chat

import android.widget.SeekBar
import com.drarotor.pasaj.util.video.ExoPlayerSingleton

/** Listener for actions on seekbar of ui */
class VoiceMessageSeekBarListener(private val holder: ConversationAdapter<*>.VoiceMessageViewHolder) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Only an attached message has updateTimeTask posted on progressHandler to cancel.
        holder.message?.playState?.let { playState ->
            if (playState.isAttached) holder.progressHandler.removeCallbacks(holder.updateTimeTask)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val message = holder.message // Seek to the position chosen on the SeekBar
        val playState = message?.playState ?: return
        // The position is saved before the attach check, so a detached message keeps the chosen
        // point too.
        playState.playPosition = seekBar.progress.toLong()
        if (!playState.isAttached) return
        holder.progressHandler.removeCallbacks(holder.updateTimeTask)
        // seekTo takes milliseconds, so the bar's progress must be in milliseconds; progress 15000
        // seeks to 15 s.
        ExoPlayerSingleton.getInstance().seekTo(seekBar.progress.toLong())
        holder.updateProgressBar(message)
    }
}
