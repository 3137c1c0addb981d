/*
 * Ties one bingo game request and its row holder to a click, then passes both and the clicked view
 * to the decline, accept or user handler, chosen by action id. Callers of the two-argument
 * constructor get id 2, which wires the user click.
 */
package com.drarotor.pasaj.games.bingo.profile;

import android.view.View;

import com.drarotor.pasaj.model.games.bingo.BingoGameRequest;

public final class RequestClickListener implements View.OnClickListener {
    public final int actionId;
    public final BingoProfileAdapter.RequestViewHolder holder;
    public final BingoGameRequest request;

    public RequestClickListener(BingoProfileAdapter.RequestViewHolder requestViewHolder, BingoGameRequest bingoGameRequest, int i) {
        this.actionId = i;
        this.holder = requestViewHolder;
        this.request = bingoGameRequest;
    }

    /**
     * The argument order is the reverse of the other constructor. Id 2 has no case of its own and
     * lands in the default branch.
     */
    public RequestClickListener(BingoGameRequest bingoGameRequest, BingoProfileAdapter.RequestViewHolder requestViewHolder) {
        this.actionId = 2;
        this.request = bingoGameRequest;
        this.holder = requestViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 declines and 1 accepts. Any other id, including the 2 set by the shorter constructor,
        // opens the requesting user.
        switch (this.actionId) {
            case 0:
                BingoProfileAdapter.RequestViewHolder.onDeclineClick(this.holder, this.request, view);
                return;
            case 1:
                BingoProfileAdapter.RequestViewHolder.onAcceptClick(this.holder, this.request, view);
                return;
            default:
                BingoProfileAdapter.RequestViewHolder.onUserClick(this.holder, this.request, view);
                return;
        }
    }
}
