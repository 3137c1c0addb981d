/*
 * Forwards a view click to a static handler on the profile fragment. Kind 0 opens the game actions
 * dialog and any other kind opens the guide dialog, so one class serves both buttons. The fragment
 * is kept for the call.
 */
package com.drarotor.pasaj.games.battleship;

import android.view.View;

public final class BattleshipProfileFragmentClickListener implements View.OnClickListener
{
    public final int kind;
    public final BattleshipProfileFragment fragment;

    public BattleshipProfileFragmentClickListener(BattleshipProfileFragment battleshipProfileFragment, int i)
    {
        this.kind = i;
        this.fragment = battleshipProfileFragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                BattleshipProfileFragment.openGameActionsDialog(this.fragment, view);
                return;
            default:
                BattleshipProfileFragment.openGuideDialog(this.fragment, view);
                return;
        }
    }
}
