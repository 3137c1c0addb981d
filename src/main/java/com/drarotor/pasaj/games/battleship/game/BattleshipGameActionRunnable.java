/*
 * Runnable for the battleship game screen that calls one of two static fragment methods with the
 * stored fragment: kind 0 runs the timer update tick, and any other value runs the audio focus
 * update.
 */
package com.drarotor.pasaj.games.battleship.game;

public final class BattleshipGameActionRunnable implements Runnable {
    public final int kind;
    public final BattleshipGameFragment fragment;

    public BattleshipGameActionRunnable(BattleshipGameFragment battleshipGameFragment, int kind) {
        this.kind = kind;
        this.fragment = battleshipGameFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.runTimerUpdateTick(this.fragment);
                break;
            default:
                BattleshipGameFragment.runAudioFocusUpdate(this.fragment);
                break;
        }
    }
}
