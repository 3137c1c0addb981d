/*
 * Routes a click on the trivia profile screen to the fragment's leaderboards handler or its retry
 * handler, chosen by the action code.
 */
package com.drarotor.pasaj.games.trivia;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final TriviaProfileFragment fragment;

    public FragmentClickListener(TriviaProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens leaderboards, and every other value runs retry.
        switch (action) {
            case 0:
                TriviaProfileFragment.runLeaderboardsClick(fragment, view);
                return;
            default:
                TriviaProfileFragment.runRetryClick(fragment, view);
                return;
        }
    }
}
