/*
 * Error callback for the jackpot dialog's sounds: kind 0 goes to onSpinSoundError, any other kind
 * to onWinSoundError. The handler's boolean is returned unchanged, and MediaPlayer treats false as
 * unhandled and then calls its completion listener.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.media.MediaPlayer;

public final class JackpotMediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final MediaPlayer player;
    public final JackpotDialog dialog;

    public JackpotMediaErrorListener(MediaPlayer mediaPlayer, JackpotDialog jackpotDialog, int kind) {
        this.kind = kind;
        this.player = mediaPlayer;
        this.dialog = jackpotDialog;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0:
                return JackpotDialog.onSpinSoundError(this.player, this.dialog, mediaPlayer, what, extra);
            default:
                return JackpotDialog.onWinSoundError(this.player, this.dialog, mediaPlayer, what, extra);
        }
    }
}
