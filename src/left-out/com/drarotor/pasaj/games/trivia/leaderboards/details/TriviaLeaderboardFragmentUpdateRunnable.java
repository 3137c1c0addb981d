/*
 * Passes one untyped value to the leaderboard fragment from a Runnable, either as a fetched
 * TriviaLeaderboard to apply or as the view binding whose remaining timer is refreshed.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details;

import com.drarotor.pasaj.databinding.FragmentTriviaLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class TriviaLeaderboardFragmentUpdateRunnable implements Runnable {
    // Selects which fragment update this instance runs and how value is cast
    public final int                    kind;
    public final TriviaLeaderboardFragment fragment;
    public final Object                 value;

    public TriviaLeaderboardFragmentUpdateRunnable(TriviaLeaderboardFragment fragment, Object value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Any kind but 0 treats value as a TriviaLeaderboard; a binding passed with such a
            // kind throws ClassCastException.
            default: TriviaLeaderboardFragment.applyLeaderboard(fragment, (TriviaLeaderboard) value); break;
            case 0: TriviaLeaderboardFragment.refreshRemainingTimer(fragment, (FragmentTriviaLeaderboardBinding) value); break;
        }
    }
}
