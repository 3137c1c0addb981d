/*
 * Runnable that hands a data object to LudoLeaderboardFragment, either to show a TriviaLeaderboard
 * or to bind views from a FragmentLudoLeaderboardBinding.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details;

import com.drarotor.pasaj.databinding.FragmentLudoLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class LudoLeaderboardUpdateTask implements Runnable
{
    public final int type;
    public final LudoLeaderboardFragment fragment;
    public final Object data;

    public LudoLeaderboardUpdateTask(LudoLeaderboardFragment fragment, Object data, int type) {
        this.type = type;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        // Type 0 requires data to be a TriviaLeaderboard and every other type a
        // FragmentLudoLeaderboardBinding; otherwise the cast throws ClassCastException.
        switch (type) {
            case 0: LudoLeaderboardFragment.showLeaderboard(fragment, (TriviaLeaderboard)data); break;
            default: LudoLeaderboardFragment.bindViews(fragment, (FragmentLudoLeaderboardBinding)data); break;
        }
    }
}
