/*
 * Forwards a click to the adapter's listener through static view-holder helpers. Kind 0 reports a
 * free-match click from the header, and any other kind reports a leaderboards click from the row
 * button. The listener is held as given and passed on when the click arrives.
 */
package com.drarotor.pasaj.games.battleship;

import android.view.View;

public final class BattleshipProfileHeaderClickListener implements View.OnClickListener
{
    public final int kind;
    public final BattleshipProfileAdapter.Listener listener;

    public BattleshipProfileHeaderClickListener(BattleshipProfileAdapter.Listener listener, int i)
    {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                BattleshipProfileAdapter.HeaderViewHolder.onFreeMatchClicked(this.listener, view);
                return;
            default:
                BattleshipProfileAdapter.RowButtonViewHolder.onLeaderboardsClicked(this.listener, view);
                return;
        }
    }
}
