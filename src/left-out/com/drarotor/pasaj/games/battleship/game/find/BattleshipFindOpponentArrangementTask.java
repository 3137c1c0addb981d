/*
 * Packs a fragment, an arrangement info and an action code into one Runnable. The choice of static
 * fragment handler is made when the task runs, not when it is built. The same class serves three
 * handlers, and each one receives both stored references.
 */
package com.drarotor.pasaj.games.battleship.game.find;

import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;

public final class BattleshipFindOpponentArrangementTask implements Runnable {
    public final int action;
    public final BattleshipArrangementInfo info;
    public final BattleshipFindOpponentFragment fragment;

    public BattleshipFindOpponentArrangementTask(BattleshipFindOpponentFragment battleshipFindOpponentFragment, BattleshipArrangementInfo battleshipArrangementInfo, int i) {
        this.action = i;
        this.fragment = battleshipFindOpponentFragment;
        this.info = battleshipArrangementInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 notifies that a game started and 1 handles a started game. Every other value,
        // including negative ones, falls through to the arrangement-found handler, so any unlisted
        // code takes that path.
        switch (this.action) {
            case 0:
                BattleshipFindOpponentFragment.notifyGameStarted(this.fragment, this.info);
                return;
            case 1:
                BattleshipFindOpponentFragment.handleGameStarted(this.fragment, this.info);
                return;
            default:
                BattleshipFindOpponentFragment.handleArrangementFound(this.fragment, this.info);
                return;
        }
    }
}
