/*
 * Routes clicks on a Ludo game request row to static handlers on
 * LudoProfileRequestsAdapter.RequestViewHolder, passing the holder, the row's LudoGameRequest and
 * the view. The action code picks the decline, accept or user handler; a second constructor fixes
 * the code to the user handler.
 */
package com.drarotor.pasaj.games.ludo;

import android.view.View;

import com.drarotor.pasaj.model.games.ludo.LudoGameRequest;

public final /* synthetic */ class LudoRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ LudoProfileRequestsAdapter.RequestViewHolder holder;
    public final /* synthetic */ LudoGameRequest request;

    public /* synthetic */ LudoRequestClickListener(LudoProfileRequestsAdapter.RequestViewHolder requestViewHolder, LudoGameRequest ludoGameRequest, int action) {
        this.action = action;
        this.holder = requestViewHolder;
        this.request = ludoGameRequest;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 declines and 1 accepts; 2 and any other value open the user handler.
        switch (this.action) {
            case 0:
                LudoProfileRequestsAdapter.RequestViewHolder.onDeclineClick(this.holder, this.request, view);
                return;
            case 1:
                LudoProfileRequestsAdapter.RequestViewHolder.onAcceptClick(this.holder, this.request, view);
                return;
            default:
                LudoProfileRequestsAdapter.RequestViewHolder.onUserClick(this.holder, this.request, view);
                return;
        }
    }

    /**
     * Takes the request before the holder and sets action to 2, so onClick always reaches
     * onUserClick.
     */
    public /* synthetic */ LudoRequestClickListener(LudoGameRequest ludoGameRequest, LudoProfileRequestsAdapter.RequestViewHolder requestViewHolder) {
        this.action = 2;
        this.request = ludoGameRequest;
        this.holder = requestViewHolder;
    }
}
