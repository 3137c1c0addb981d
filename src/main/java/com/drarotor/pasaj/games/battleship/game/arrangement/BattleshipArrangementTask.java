/*
 * Wraps five BattleshipArrangementFragment actions as a Runnable that runs later with the stored
 * fragment. The actions are an arrangement update, a submit failure, a successful submit, a timer
 * tick and an audio focus update.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement;

public final class BattleshipArrangementTask implements Runnable {
    public final int action;
    public final BattleshipArrangementFragment fragment;

    public BattleshipArrangementTask(BattleshipArrangementFragment battleshipArrangementFragment, int action) {
        this.action = action;
        this.fragment = battleshipArrangementFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 3 is the timer tick, and every code above 3 or below 0 is treated as an audio focus
        // update.
        switch (this.action) {
            case 0:
                BattleshipArrangementFragment.handleArrangementUpdated(this.fragment);
                return;
            case 1:
                BattleshipArrangementFragment.handleSubmitFailed(this.fragment);
                return;
            case 2:
                BattleshipArrangementFragment.handleArrangementSubmitted(this.fragment);
                return;
            case 3:
                BattleshipArrangementFragment.onTimerTick(this.fragment);
                return;
            default:
                BattleshipArrangementFragment.onAudioFocusUpdate(this.fragment);
                return;
        }
    }
}
