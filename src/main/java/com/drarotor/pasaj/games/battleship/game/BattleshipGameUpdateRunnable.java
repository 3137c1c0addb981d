/*
 * Runnable that hands a battleship update result to the fragment when run. The constructor used
 * decides between the game update and the turn update path. Both constructors take the same two
 * types, only in swapped order.
 */
package com.drarotor.pasaj.games.battleship.game;

import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult;

public final class BattleshipGameUpdateRunnable implements Runnable {
    public final int kind;
    public final BattleshipGameFragment fragment;
    public final BattleshipUpdateResult result;

    /**
     * Result-first order selects kind 0 and applyGameUpdate. Passing the arguments in the other
     * order compiles and silently takes the turn path.
     */
    public BattleshipGameUpdateRunnable(BattleshipUpdateResult battleshipUpdateResult, BattleshipGameFragment battleshipGameFragment) {
        this.kind = 0;
        this.result = battleshipUpdateResult;
        this.fragment = battleshipGameFragment;
    }

    public BattleshipGameUpdateRunnable(BattleshipGameFragment battleshipGameFragment, BattleshipUpdateResult battleshipUpdateResult) {
        this.kind = 1;
        this.fragment = battleshipGameFragment;
        this.result = battleshipUpdateResult;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.applyGameUpdate(this.fragment, this.result);
                break;
            default:
                BattleshipGameFragment.applyTurnUpdate(this.fragment, this.result);
                break;
        }
    }
}
