/*
 * Serves as two callbacks for one BingoGameFragment. As a worker-thread callback it forwards the
 * supplied Handler to the timer tick, and as a prepared listener it forwards the ready MediaPlayer
 * to the music setup.
 */
package com.drarotor.pasaj.games.bingo.game;

import android.media.MediaPlayer;
import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.player.LoopMediaPlayer;

public final class BingoGameCallbacks implements FragmentExecutorHelper.WorkerThreadCallback, LoopMediaPlayer.OnPreparedListener {
    public final BingoGameFragment fragment;

    public BingoGameCallbacks(BingoGameFragment bingoGameFragment) {
        this.fragment = bingoGameFragment;
    }

    @Override // com.drarotor.pasaj.util.FragmentExecutorHelper.WorkerThreadCallback
    public final void run(Handler handler) {
        // The Handler from FragmentExecutorHelper is passed to tickTimer unchanged.
        BingoGameFragment.tickTimer(this.fragment, handler);
    }

    /**
     * One instance can be registered in both roles, since it holds no state beyond the fragment.
     */
    @Override // com.drarotor.pasaj.util.player.LoopMediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        BingoGameFragment.onMusicPrepared(this.fragment, mediaPlayer);
    }
}
