/*
 * Routes a click on the battleship game screen to a static handler on the fragment, chosen by
 * kind. Kind 0 goes to the actions handler, 1 to the help handler, and any other kind to
 * play-again. The fragment is captured at construction and passed along with the clicked view.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.view.View;

public final class BattleshipGameClickListener implements View.OnClickListener
{
    public final int kind;
    public final BattleshipGameFragment fragment;

    public BattleshipGameClickListener(BattleshipGameFragment battleshipGameFragment, int kind)
    {
        this.kind = kind;
        this.fragment = battleshipGameFragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                BattleshipGameFragment.onActionsClicked(this.fragment, view);
                return;
            case 1:
                BattleshipGameFragment.onHelpClicked(this.fragment, view);
                return;
            default:
                BattleshipGameFragment.onPlayAgainClicked(this.fragment, view);
                return;
        }
    }
}
