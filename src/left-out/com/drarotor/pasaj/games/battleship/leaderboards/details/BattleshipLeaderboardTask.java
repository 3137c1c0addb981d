/*
 * A Runnable for the leaderboard detail fragment. When run, the action picks a progress hide, a
 * progress show or the remaining-time timer update.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details;

public final class BattleshipLeaderboardTask implements Runnable {
    public final int action;
    public final BattleshipLeaderboardFragment fragment;

    public BattleshipLeaderboardTask(BattleshipLeaderboardFragment battleshipLeaderboardFragment, int i) {
        this.action = i;
        this.fragment = battleshipLeaderboardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes other than 0 and 1 all update the remaining timer.
        switch (this.action) {
            case 0:
                BattleshipLeaderboardFragment.runHideProgress(this.fragment);
                return;
            case 1:
                BattleshipLeaderboardFragment.runShowProgress(this.fragment);
                return;
            default:
                BattleshipLeaderboardFragment.runUpdateRemainingTimer(this.fragment);
                return;
        }
    }
}
