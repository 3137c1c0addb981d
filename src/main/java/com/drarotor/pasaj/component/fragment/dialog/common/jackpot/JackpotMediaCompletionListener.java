/*
 * Completion callback for the jackpot dialog's sounds: kind 0 forwards to onSpinSoundCompletion,
 * any other kind to onWinSoundCompletion. Each call passes the player captured at construction,
 * then the dialog, then the player the callback fired for.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.media.MediaPlayer;

public final class JackpotMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final MediaPlayer player;
    public final JackpotDialog dialog;

    public JackpotMediaCompletionListener(MediaPlayer mediaPlayer, JackpotDialog jackpotDialog, int i) {
        this.kind = i;
        this.player = mediaPlayer;
        this.dialog = jackpotDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                JackpotDialog.onSpinSoundCompletion(this.player, this.dialog, mediaPlayer);
                return;
            default:
                JackpotDialog.onWinSoundCompletion(this.player, this.dialog, mediaPlayer);
                return;
        }
    }
}
