/*
 * Routes clicks from the game screen's views to nine static handlers on SnakesGameFragment,
 * selected by the type fixed at construction; each handler receives the fragment and the clicked
 * view, and one listener instance always reaches the same handler.
 */
package com.drarotor.pasaj.games.snakes.game;

import android.view.View;

public final class SnakesGameClickListener implements View.OnClickListener {

    public final SnakesGameFragment fragment;
    // Selects which fragment click callback this listener forwards to.
    public final int type;

    public SnakesGameClickListener(SnakesGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Types 0 through 7 map in order to helper, chat open, chat close, chat back, actions,
        // first dice, second dice and dispose; any other value, e.g. 8 or 42, starts a new game.
        switch (type) {
            case 0:
                SnakesGameFragment.onHelperClicked(fragment, v);
                return;
            case 1:
                SnakesGameFragment.onChatOpenClicked(fragment, v);
                return;
            case 2:
                SnakesGameFragment.onChatCloseClicked(fragment, v);
                return;
            case 3:
                SnakesGameFragment.onChatBackClicked(fragment, v);
                return;
            case 4:
                SnakesGameFragment.onActionsButtonClicked(fragment, v);
                return;
            case 5:
                SnakesGameFragment.onFirstDiceClicked(fragment, v);
                return;
            case 6:
                SnakesGameFragment.onSecondDiceClicked(fragment, v);
                return;
            case 7:
                SnakesGameFragment.onDisposeClicked(fragment, v);
                return;
            default:
                SnakesGameFragment.onPlayNewGameClicked(fragment, v);
                return;
        }
    }

}
