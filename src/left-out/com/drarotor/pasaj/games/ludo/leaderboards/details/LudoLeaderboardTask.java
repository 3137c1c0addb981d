/*
 * Runnable that toggles the leaderboard progress on its fragment: type 0 shows it and any other
 * value hides it, so callers can queue both ends of a load.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details;

public final class LudoLeaderboardTask implements Runnable
{
    public final int type;
    public final LudoLeaderboardFragment fragment;

    public LudoLeaderboardTask(LudoLeaderboardFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: LudoLeaderboardFragment.showProgress(fragment); break;
            default: LudoLeaderboardFragment.hideProgress(fragment);
        }
    }
}
