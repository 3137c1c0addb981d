/*
 * Lets one MediaPlayer completion listener class serve three owners. The integer action decides
 * how the stored target is cast and which static handler receives the finished player.
 */
package com.drarotor.pasaj.content.edit.video;

import android.media.MediaPlayer;

import com.adivery.sdk.z1_2;
import com.drarotor.pasaj.util.player.LoopMediaPlayer;

public final class VideoEditCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    /**
     * Must match the action: the cast in onCompletion throws ClassCastException if the target is
     * not of the type that branch expects.
     */
    public final Object target;

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.action) {
            case 0:
                VideoEditFragment.onPlaybackCompleted((VideoEditFragment) this.target, player);
                return;
            case 1:
                LoopMediaPlayer.swapToNextPlayer((LoopMediaPlayer) this.target, player);
                return;
            // Any action other than 0 and 1 reaches this branch.
            default:
                z1_2.a((z1_2) this.target, player);
                return;
        }
    }

    public VideoEditCompletionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
