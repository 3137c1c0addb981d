/*
 * Runnable that toggles the profile fragment's progress indicator: kind 0 hides it and any other
 * kind shows it. The fragment is held, so the call happens whenever the runnable is run.
 */
package com.drarotor.pasaj.games.battleship;

public final class BattleshipProfileRunnable implements Runnable
{
    public final int kind;
    public final BattleshipProfileFragment fragment;

    public BattleshipProfileRunnable(BattleshipProfileFragment battleshipProfileFragment, int i)
    {
        this.kind = i;
        this.fragment = battleshipProfileFragment;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                BattleshipProfileFragment.runHideProgress(this.fragment);
                return;
            default:
                BattleshipProfileFragment.runShowProgress(this.fragment);
                return;
        }
    }
}
