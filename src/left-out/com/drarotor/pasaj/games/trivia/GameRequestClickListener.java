/*
 * Routes a click on a trivia list row to a decline, accept or open-game handler, passing the
 * holder, the row's game digest and the view. The holder is stored under its base adapter type and
 * cast down per action, so the action must match the holder's concrete class.
 */
package com.drarotor.pasaj.games.trivia;

import android.view.View;

import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter;
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest;

public final class GameRequestClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder holder;
    public final TriviaGameDigest digest;

    public GameRequestClickListener(BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder holder, TriviaGameDigest digest, int action) {
        this.action = action;
        this.holder = holder;
        this.digest = digest;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 need a GameRequestViewHolder, and any other code needs a GameViewHolder. A wrong
        // pairing throws ClassCastException on click, not at construction.
        switch (action) {
            case 0:
                TriviaProfileAdapter.GameRequestViewHolder.onDeclineRequestClick((TriviaProfileAdapter.GameRequestViewHolder) holder, digest, view);
                return;
            case 1:
                TriviaProfileAdapter.GameRequestViewHolder.onAcceptRequestClick((TriviaProfileAdapter.GameRequestViewHolder) holder, digest, view);
                return;
            default:
                TriviaProfileAdapter.GameViewHolder.onGameClick((TriviaProfileAdapter.GameViewHolder) holder, digest, view);
                return;
        }
    }
}
