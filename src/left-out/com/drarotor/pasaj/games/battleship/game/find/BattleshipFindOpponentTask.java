/*
 * Wraps a fragment and an action code as a Runnable. When run, it calls one of four static
 * handlers on BattleshipFindOpponentFragment, passing the stored fragment as the only argument.
 */
package com.drarotor.pasaj.games.battleship.game.find;

public final class BattleshipFindOpponentTask implements Runnable {
    public final int action;
    public final BattleshipFindOpponentFragment fragment;

    public BattleshipFindOpponentTask(BattleshipFindOpponentFragment battleshipFindOpponentFragment, int i) {
        this.action = i;
        this.fragment = battleshipFindOpponentFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 hides the cancel button, 1 enables cancel and 2 notifies cancellation. Every
        // other value refreshes the state text, so refreshStateText is the fallback for unknown
        // codes.
        switch (this.action) {
            case 0:
                BattleshipFindOpponentFragment.hideCancelButton(this.fragment);
                return;
            case 1:
                BattleshipFindOpponentFragment.enableCancel(this.fragment);
                return;
            case 2:
                BattleshipFindOpponentFragment.notifyGameCancelled(this.fragment);
                return;
            default:
                BattleshipFindOpponentFragment.refreshStateText(this.fragment);
                return;
        }
    }
}
