/*
 * Routes clicks from the trivia profile list to the adapter listener, covering nine header buttons
 * (VIP, stats, shop, settings, help, avatar, coins, level, new game) plus the title row's action.
 * Each instance serves one button and holds the shared listener with that button's code.
 */
package com.drarotor.pasaj.games.trivia;

import android.view.View;

public final class TriviaHeaderClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final TriviaProfileAdapter.Listener listener;

    public TriviaHeaderClickListener(TriviaProfileAdapter.Listener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 through 8 map to the header handlers in the order listed. Any other code goes to
        // the title holder's handler, so an unlisted code runs the title action rather than
        // failing.
        switch (action) {
            case 0:
                TriviaProfileAdapter.HeaderViewHolder.onVipButtonClick(listener, view);
                return;
            case 1:
                TriviaProfileAdapter.HeaderViewHolder.onStatsClick(listener, view);
                return;
            case 2:
                TriviaProfileAdapter.HeaderViewHolder.onShopClick(listener, view);
                return;
            case 3:
                TriviaProfileAdapter.HeaderViewHolder.onSettingsClick(listener, view);
                return;
            case 4:
                TriviaProfileAdapter.HeaderViewHolder.onHelpClick(listener, view);
                return;
            case 5:
                TriviaProfileAdapter.HeaderViewHolder.onAvatarClick(listener, view);
                return;
            case 6:
                TriviaProfileAdapter.HeaderViewHolder.onCoinsClick(listener, view);
                return;
            case 7:
                TriviaProfileAdapter.HeaderViewHolder.onLevelClick(listener, view);
                return;
            case 8:
                TriviaProfileAdapter.HeaderViewHolder.onNewGameClick(listener, view);
                return;
            default:
                TriviaProfileAdapter.TitleViewHolder.onTitleActionClick(listener, view);
                return;
        }
    }
}
