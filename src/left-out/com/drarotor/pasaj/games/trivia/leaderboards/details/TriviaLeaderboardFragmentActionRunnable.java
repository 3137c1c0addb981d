/*
 * Wraps showing or hiding the leaderboard fragment's progress bar in a Runnable, picked by kind
 * each time run is called.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details;

public final class TriviaLeaderboardFragmentActionRunnable implements Runnable {
    // Selects which fragment action this instance runs
    public final int                    kind;
    public final TriviaLeaderboardFragment fragment;

    public TriviaLeaderboardFragmentActionRunnable(TriviaLeaderboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Any kind other than 0 shows the bar, so only 0 hides it.
            default: TriviaLeaderboardFragment.showProgressBar(fragment); break;
            case 0: TriviaLeaderboardFragment.hideProgressBar(fragment); break;
        }
    }
}
