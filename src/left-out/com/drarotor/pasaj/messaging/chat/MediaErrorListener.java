/*
 * Bridges MediaPlayer errors to one of three static handlers and returns their boolean.
 * MediaPlayer reads that boolean as whether the error was handled, and false also triggers the
 * player's completion listener. Index 0 needs an ImageButton source and a ConversationAdapter
 * owner. Index 1 needs a MediaPlayer source and a ConversationFragment owner. Any other index
 * needs a MediaPlayer and an EmblemOverlayController.
 */
package com.drarotor.pasaj.messaging.chat;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.drarotor.pasaj.profile.emblem.EmblemOverlayController;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int index;
    /**
     * Typed as Object because its required type changes with index, as listed for each branch in
     * onError.
     */
    public final Object source;
    public final Object owner;

    public MediaErrorListener(int index, Object source, Object owner) {
        this.index = index;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Object source = this.source;
        Object owner = this.owner;
        switch (this.index) {
            case 0:
                // Only this branch takes an ImageButton source, so a MediaPlayer here fails the
                // cast on the first error.
                return ConversationAdapter.onPlaybackError((ImageButton) source, (ConversationAdapter) owner, mediaPlayer, what, extra);
            case 1:
                return ConversationFragment.onSoundError((MediaPlayer) source, (ConversationFragment) owner, mediaPlayer, what, extra);
            default:
                return EmblemOverlayController.onPlaybackError((MediaPlayer) source, (EmblemOverlayController) owner, mediaPlayer, what, extra);
        }
    }
}
