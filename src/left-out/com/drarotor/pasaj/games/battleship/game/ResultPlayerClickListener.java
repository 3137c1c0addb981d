/*
 * Click listener for a player row in the finished battleship game results. It forwards the row
 * holder and the player captured at construction to a static view holder method. Kind 0 calls the
 * name click handler, and any other value calls the avatar click handler, so the name and avatar
 * views each need their own instance.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.view.View;

import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult;

public final class ResultPlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final ResultBattleshipPlayersAdapter.ResultPlayersViewHolder holder;
    public final BattleshipFinishedGameResult.Player player;

    public ResultPlayerClickListener(ResultBattleshipPlayersAdapter.ResultPlayersViewHolder resultPlayersViewHolder, BattleshipFinishedGameResult.Player player, int kind) {
        this.kind = kind;
        this.holder = resultPlayersViewHolder;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResultBattleshipPlayersAdapter.ResultPlayersViewHolder.onNameClick(this.holder, this.player, view);
                break;
            default:
                ResultBattleshipPlayersAdapter.ResultPlayersViewHolder.onAvatarClick(this.holder, this.player, view);
                break;
        }
    }
}
