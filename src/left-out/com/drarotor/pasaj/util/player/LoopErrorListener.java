/*
 * Passes a MediaPlayer error callback to one of two static handlers, chosen by kind, along with
 * the stored owner and the error codes. The handler's boolean becomes the callback's result.
 */
package com.drarotor.pasaj.util.player;

import android.media.MediaPlayer;

import com.adivery.sdk.z1_2;

public final class LoopErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;

    public LoopErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0:
                return LoopMediaPlayer.handleError((LoopMediaPlayer) owner, mp, what, extra);
            // Any kind other than 0 lands here, so owner must then be a z1_2 or the cast throws.
            default:
                return z1_2.a((z1_2) owner, mp, what, extra);
        }
    }
}
