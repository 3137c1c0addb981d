/*
 * Handles clicks on one game-request row and routes them to the row holder's static handlers,
 * along with the request the listener was built for. Kind 0 declines the request, kind 1 accepts
 * it, and any other kind opens the requester. The two-argument constructor sets kind 2, the
 * requester path.
 */
package com.drarotor.pasaj.games.battleship;

import android.view.View;

import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest;

public final class BattleshipRequestClickListener implements View.OnClickListener
{
    public final int kind;
    public final BattleshipProfileAdapter.RequestViewHolder holder;
    public final BattleshipGameRequest request;

    public BattleshipRequestClickListener(BattleshipProfileAdapter.RequestViewHolder requestViewHolder, BattleshipGameRequest battleshipGameRequest, int i)
    {
        this.kind = i;
        this.holder = requestViewHolder;
        this.request = battleshipGameRequest;
    }

    public BattleshipRequestClickListener(BattleshipGameRequest battleshipGameRequest, BattleshipProfileAdapter.RequestViewHolder requestViewHolder)
    {
        this.kind = 2;
        this.request = battleshipGameRequest;
        this.holder = requestViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        // Every branch receives the holder and request captured at construction; both are final,
        // so a holder bound to a different request needs a new listener.
        switch (this.kind)
        {
            case 0:
                BattleshipProfileAdapter.RequestViewHolder.onDeclineClicked(this.holder, this.request, view);
                return;
            case 1:
                BattleshipProfileAdapter.RequestViewHolder.onAcceptClicked(this.holder, this.request, view);
                return;
            default:
                BattleshipProfileAdapter.RequestViewHolder.onRequesterClicked(this.holder, this.request, view);
                return;
        }
    }
}
