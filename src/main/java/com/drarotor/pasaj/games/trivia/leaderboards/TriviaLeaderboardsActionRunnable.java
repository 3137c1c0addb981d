/*
 * Runs one of three TriviaLeaderboardsFragment actions, updating timers or showing or hiding
 * progress, from a Runnable chosen by kind.
 */
package com.drarotor.pasaj.games.trivia.leaderboards;

public final class TriviaLeaderboardsActionRunnable implements Runnable {
    // Selects which fragment action this instance runs
    public final int                      kind;
    public final TriviaLeaderboardsFragment fragment;

    public TriviaLeaderboardsActionRunnable(TriviaLeaderboardsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Every kind except 0 and 1 updates timers, making it the fallback for unknown values.
            default: TriviaLeaderboardsFragment.runUpdateTimers(fragment); break;
            case 0: TriviaLeaderboardsFragment.runShowProgress(fragment); break;
            case 1: TriviaLeaderboardsFragment.runHideProgress(fragment); break;
        }
    }
}
