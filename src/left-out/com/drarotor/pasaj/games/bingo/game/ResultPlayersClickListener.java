/*
 * Attaches a result-list row's holder and player to a click listener. Avatar and name clicks on
 * that row then reach the holder's static dispatchers with the same player.
 */
package com.drarotor.pasaj.games.bingo.game;

import android.view.View;

import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;

public final class ResultPlayersClickListener implements View.OnClickListener {
    public final int action;
    public final ResultPlayersAdapter.ResultPlayersViewHolder holder;
    public final BingoFinishedGameResult.Player player;

    /**
     * Captures the player at bind time. If the holder is later rebound, this listener still
     * reports the player it was built with.
     */
    public ResultPlayersClickListener(ResultPlayersAdapter.ResultPlayersViewHolder resultPlayersViewHolder, BingoFinishedGameResult.Player player, int i) {
        this.action = i;
        this.holder = resultPlayersViewHolder;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only code 0 is the avatar click, and all other codes go to the name click.
        switch (this.action) {
            case 0:
                ResultPlayersAdapter.ResultPlayersViewHolder.dispatchAvatarClick(this.holder, this.player, view);
                return;
            default:
                ResultPlayersAdapter.ResultPlayersViewHolder.dispatchNameClick(this.holder, this.player, view);
                return;
        }
    }
}
