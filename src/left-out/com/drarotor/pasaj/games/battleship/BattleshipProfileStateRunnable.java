/*
 * Runnable that updates the progress state of a remove-request action for one request id, on
 * either a battleship or a ludo profile fragment. Kind 0 casts the fragment to
 * BattleshipProfileFragment and calls its setter. Any other kind casts it to LudoProfileFragment.
 * The request id and the progress flag are captured at construction and passed unchanged when run.
 */
package com.drarotor.pasaj.games.battleship;

import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.games.ludo.LudoProfileFragment;

public final class BattleshipProfileStateRunnable implements Runnable
{
    public final int kind;
    // A BattleshipProfileFragment for kind 0, a LudoProfileFragment otherwise.
    public final BaseBindingFragment fragment;
    public final long requestId;
    public final boolean inProgress;

    public BattleshipProfileStateRunnable(BaseBindingFragment baseBindingFragment, long j, boolean z, int i)
    {
        this.kind = i;
        this.fragment = baseBindingFragment;
        this.requestId = j;
        this.inProgress = z;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                BattleshipProfileFragment.setRemoveRequestProgress((BattleshipProfileFragment) this.fragment, this.requestId, this.inProgress);
                return;
            default:
                LudoProfileFragment.runUpdateRemoveRequestProgress((LudoProfileFragment) this.fragment, this.requestId, this.inProgress);
                return;
        }
    }
}
