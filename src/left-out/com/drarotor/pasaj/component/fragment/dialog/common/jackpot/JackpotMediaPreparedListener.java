/*
 * Sends a MediaPlayer's prepared callback to one of three static handlers chosen by kind: 0 to
 * JackpotDialog.onWinSoundPrepared, 1 to ConversationFragment.onAudioPlaybackCompleted, any other
 * to JackpotDialog.onSpinSoundPrepared.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.media.MediaPlayer;

import com.drarotor.pasaj.messaging.chat.ConversationFragment;

public final class JackpotMediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    /**
     * Its type must suit kind, a MediaPlayer for 0 and 1 and a JackpotDialog otherwise, or the
     * cast in onPrepared throws ClassCastException.
     */
    public final Object target;

    public JackpotMediaPreparedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                JackpotDialog.onWinSoundPrepared((MediaPlayer) this.target, mediaPlayer);
                return;
            case 1:
                ConversationFragment.onAudioPlaybackCompleted((MediaPlayer) this.target, mediaPlayer);
                return;
            default:
                JackpotDialog.onSpinSoundPrepared((JackpotDialog) this.target, mediaPlayer);
                return;
        }
    }
}
