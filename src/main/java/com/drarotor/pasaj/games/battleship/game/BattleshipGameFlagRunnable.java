/*
 * Runnable that carries a boolean to one of two static battleship fragment methods, with the
 * target chosen by the constructor that built it.
 */
package com.drarotor.pasaj.games.battleship.game;

public final class BattleshipGameFlagRunnable implements Runnable {
    public final int kind;
    public final BattleshipGameFragment fragment;
    public final boolean flag;

    /**
     * The boolean-first constructor sets kind 0, so run passes the flag to the action update
     * progress handler.
     */
    public BattleshipGameFlagRunnable(boolean flag, BattleshipGameFragment battleshipGameFragment) {
        this.kind = 0;
        this.flag = flag;
        this.fragment = battleshipGameFragment;
    }

    /**
     * The fragment-first constructor sets kind 1, so run applies the flag as the network
     * connection state.
     */
    public BattleshipGameFlagRunnable(BattleshipGameFragment battleshipGameFragment, boolean flag) {
        this.kind = 1;
        this.fragment = battleshipGameFragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.applyActionUpdateResponseProgress(this.fragment, this.flag);
                break;
            default:
                BattleshipGameFragment.applyNetworkConnectionState(this.fragment, this.flag);
                break;
        }
    }
}
