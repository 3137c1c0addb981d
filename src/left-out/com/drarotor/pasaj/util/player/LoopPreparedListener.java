/*
 * Forwards a MediaPlayer prepared callback to LoopMediaPlayer with the stored player and the
 * prepared MediaPlayer. Kind 0 calls notifyPrepared, and any other kind calls linkNextPlayer.
 */
package com.drarotor.pasaj.util.player;

import android.media.MediaPlayer;

public final class LoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final LoopMediaPlayer player;

    public LoopPreparedListener(LoopMediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (kind) {
            case 0:
                LoopMediaPlayer.notifyPrepared(player, mp);
                break;
            default:
                LoopMediaPlayer.linkNextPlayer(player, mp);
                break;
        }
    }
}
