/*
 * Forwards a click on a header view to the adapter listener, through either the free-match handler
 * or the leaderboards handler, picked by the id given at construction.
 */
package com.drarotor.pasaj.games.bingo.profile;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
    public final int actionId;
    public final BingoProfileAdapter.Listener listener;

    public HeaderClickListener(BingoProfileAdapter.Listener listener, int i) {
        actionId = i;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = actionId;
        // Only id 0 starts a free match; any other value opens leaderboards.
        if (i == 0) {
            BingoProfileAdapter.HeaderViewHolder.onFreeMatchClick(this.listener, view);
        } else {
            BingoProfileAdapter.MonthlyLeagueViewHolder.onLeaderboardsClick(this.listener, view);
        }
    }
}
