/*
 * A Runnable that lets BingoGameFragment defer work until it is run. Code 0 starts the timer for
 * the first time, and any other code runs an audio focus update.
 */
package com.drarotor.pasaj.games.bingo.game;

public final class BingoGameTask implements Runnable {
    public final int action;
    public final BingoGameFragment fragment;

    public BingoGameTask(BingoGameFragment bingoGameFragment, int i) {
        this.action = i;
        this.fragment = bingoGameFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                BingoGameFragment.runStartTimerForFirstTime(this.fragment);
                return;
            default:
                BingoGameFragment.runAudioFocusUpdate(this.fragment);
                return;
        }
    }
}
