/*
 * Adapts MediaPlayer's completion callback to one of two static handlers. Each handler receives
 * both the player captured at construction and the player that just finished. Index 0 goes to
 * ConversationFragment.onSoundCompleted, and any other index goes to
 * EmblemOverlayController.onPlaybackCompleted. The owner must match the type of the branch the
 * index selects.
 */
package com.drarotor.pasaj.messaging.chat;

import android.media.MediaPlayer;

import com.drarotor.pasaj.profile.emblem.EmblemOverlayController;

public final class ConversationMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;
    public final MediaPlayer player;
    /**
     * Cast only in onCompletion, so a mismatched owner throws ClassCastException when playback
     * ends, not when the listener is created.
     */
    public final Object owner;

    /**
     * Parameters run player, owner, index, unlike MediaErrorListener, which takes the index first.
     */
    public ConversationMediaCompletionListener(MediaPlayer mediaPlayer, Object owner, int index) {
        this.index = index;
        this.player = mediaPlayer;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayer mediaPlayer = this.player;
        Object owner = this.owner;
        switch (this.index) {
            case 0:
                ConversationFragment.onSoundCompleted(mediaPlayer, (ConversationFragment) owner, mp);
                break;
            default:
                EmblemOverlayController.onPlaybackCompleted(mediaPlayer, (EmblemOverlayController) owner, mp);
                break;
        }
    }
}
