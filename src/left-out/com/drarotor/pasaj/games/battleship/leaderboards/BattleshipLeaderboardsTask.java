/*
 * Lets BattleshipLeaderboardsFragment hand a progress hide, a progress show or a timer update to a
 * Runnable-based scheduler. The stored action code chooses the call.
 */
package com.drarotor.pasaj.games.battleship.leaderboards;

public final class BattleshipLeaderboardsTask implements Runnable {
    public final int action;
    public final BattleshipLeaderboardsFragment fragment;

    public BattleshipLeaderboardsTask(BattleshipLeaderboardsFragment battleshipLeaderboardsFragment, int i) {
        this.action = i;
        this.fragment = battleshipLeaderboardsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 and 1 are explicit, and any other code updates the timers.
        switch (this.action) {
            case 0:
                BattleshipLeaderboardsFragment.runHideProgress(this.fragment);
                return;
            case 1:
                BattleshipLeaderboardsFragment.runShowProgress(this.fragment);
                return;
            default:
                BattleshipLeaderboardsFragment.runUpdateTimers(this.fragment);
                return;
        }
    }
}
