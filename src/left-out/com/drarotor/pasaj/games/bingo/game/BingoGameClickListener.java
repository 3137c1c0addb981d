/*
 * Routes clicks on three bingo game controls to static BingoGameFragment handlers, passing the
 * clicked view along.
 */
package com.drarotor.pasaj.games.bingo.game;

import android.view.View;

public final class BingoGameClickListener implements View.OnClickListener {
    public final int action;
    public final BingoGameFragment fragment;

    public BingoGameClickListener(BingoGameFragment bingoGameFragment, int i) {
        this.action = i;
        this.fragment = bingoGameFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 is the action button and 1 is close. Every other code starts a new game.
        switch (this.action) {
            case 0:
                BingoGameFragment.onActionClicked(this.fragment, view);
                return;
            case 1:
                BingoGameFragment.onCloseClicked(this.fragment, view);
                return;
            default:
                BingoGameFragment.onPlayNewGameClicked(this.fragment, view);
                return;
        }
    }
}
