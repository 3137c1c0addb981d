/*
 * Runnable that runs one of three static LudoLeaderboardsFragment steps on its fragment, picked by
 * type: 0 shows progress, 1 hides it, and any other value updates the tabs.
 */
package com.drarotor.pasaj.games.ludo.leaderboards;

public final class LudoLeaderboardsTask implements Runnable
{
    public final int type;
    public final LudoLeaderboardsFragment fragment;

    public LudoLeaderboardsTask(LudoLeaderboardsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: LudoLeaderboardsFragment.showProgress(fragment); break;
            case 1: LudoLeaderboardsFragment.hideProgress(fragment); break;
            default: LudoLeaderboardsFragment.updateTabs(fragment);
        }
    }
}
