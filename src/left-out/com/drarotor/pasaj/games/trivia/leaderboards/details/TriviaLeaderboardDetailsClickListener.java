/*
 * Dispatches a click on a leaderboard entry to one of three handlers, each receiving the same
 * TriviaLeaderboard.Item, with argument cast by kind to the current-league holder, the last-league
 * holder or the fragment.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class TriviaLeaderboardDetailsClickListener implements View.OnClickListener {
    // Selects which click handler this instance dispatches to
    public final int                   kind;
    public final TriviaLeaderboard.Item item;
    public final Object                argument;

    public TriviaLeaderboardDetailsClickListener(TriviaLeaderboard.Item item, Object argument, int kind) {
        this.kind = kind;
        this.item = item;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: TriviaLeaderboardAdapter.CurrentLeagueUserViewHolder.onContainerClicked(item, (TriviaLeaderboardAdapter.CurrentLeagueUserViewHolder) argument, v); break;
            case 1: TriviaLeaderboardAdapter.LastLeagueUserViewHolder.onRowClicked(item, (TriviaLeaderboardAdapter.LastLeagueUserViewHolder) argument, v); break;
            // Every kind other than 0 and 1 lands here, so argument must then be the
            // TriviaLeaderboardFragment.
            default: TriviaLeaderboardFragment.onFooterClicked(item, (TriviaLeaderboardFragment) argument, v); break;
        }
    }
}
