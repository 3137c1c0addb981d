/*
 * Routes clicks from the battleship arrangement screen to static BattleshipArrangementFragment
 * handlers. The three handlers buy a mine, show mine info or confirm readiness.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement;

import android.view.View;

public final class BattleshipArrangementClickListener implements View.OnClickListener {
    public final int action;
    public final BattleshipArrangementFragment fragment;

    public BattleshipArrangementClickListener(BattleshipArrangementFragment battleshipArrangementFragment, int action) {
        this.action = action;
        this.fragment = battleshipArrangementFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes other than 0 and 1 all count as the ready click, so every click reaches some
        // handler.
        switch (this.action) {
            case 0:
                BattleshipArrangementFragment.onMinePurchaseClicked(this.fragment, view);
                return;
            case 1:
                BattleshipArrangementFragment.onMineInfoClicked(this.fragment, view);
                return;
            default:
                BattleshipArrangementFragment.onReadyClicked(this.fragment, view);
                return;
        }
    }
}
