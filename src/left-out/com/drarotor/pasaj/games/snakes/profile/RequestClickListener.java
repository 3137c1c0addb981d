/*
 * Routes a click on a game-request row to the holder's user, decline or accept handler, passing
 * the holder, the request bound to that row and the clicked view. The three-argument constructor
 * takes the action code; the two-argument one fixes it to the accept path.
 */
package com.drarotor.pasaj.games.snakes.profile;

import android.view.View;

import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest;

public final class RequestClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final SnakesProfileAdapter.RequestViewHolder holder;
    public final SnakesGameRequest request;

    public RequestClickListener(SnakesProfileAdapter.RequestViewHolder holder, SnakesGameRequest request, int action) {
        this.action = action;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs the user-click handler and 1 declines. Any other code accepts, including the 2
        // set by the two-argument constructor.
        switch (action) {
            case 0:
                SnakesProfileAdapter.RequestViewHolder.handleUserClick(holder, this.request, view);
                return;
            case 1:
                SnakesProfileAdapter.RequestViewHolder.handleDeclineClick(holder, this.request, view);
                return;
            default:
                {
                    SnakesGameRequest request = this.request;
                    SnakesProfileAdapter.RequestViewHolder.handleAcceptClick(holder, request, view);
                    return;
                }
        }
    }

    /**
     * Acts like the three-argument constructor with action 2, but takes its parameters in reverse
     * order.
     */
    public RequestClickListener(SnakesGameRequest request, SnakesProfileAdapter.RequestViewHolder holder) {
        action = 2;
        this.request = request;
        this.holder = holder;
    }
}
