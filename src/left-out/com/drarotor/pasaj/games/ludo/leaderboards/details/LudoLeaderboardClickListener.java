/*
 * Click listener for the Ludo leaderboard screen that forwards a click, with the two stored
 * objects, to one of four static handlers chosen by type.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentLudoLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class LudoLeaderboardClickListener implements View.OnClickListener
{
    public final int type;
    public final Object binding, fragment;

    /**
     * Takes fragment before binding; for type 3 and above these slots carry a
     * TriviaLeaderboard.Item and a UserViewHolder instead of a fragment and a binding.
     */
    public LudoLeaderboardClickListener(int type, Object fragment, Object binding) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Typed variant for the fragment-level handlers, types 0 to 2, where the slots hold exactly
     * what their names say.
     */
    public LudoLeaderboardClickListener(FragmentLudoLeaderboardBinding binding, LudoLeaderboardFragment fragment, int type) {
        this.type = type;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Types 0 to 2 need the binding and fragment; any other type reads fragment as a
        // TriviaLeaderboard.Item and binding as a UserViewHolder, and a mismatch throws
        // ClassCastException.
        switch (type) {
            case 0: LudoLeaderboardFragment.onFilterClicked((FragmentLudoLeaderboardBinding)binding, (LudoLeaderboardFragment)fragment, v); break;
            case 1: LudoLeaderboardFragment.onRankClicked((FragmentLudoLeaderboardBinding)binding, (LudoLeaderboardFragment)fragment, v); break;
            case 2: LudoLeaderboardFragment.onRetryClicked((FragmentLudoLeaderboardBinding)binding, (LudoLeaderboardFragment)fragment, v); break;
            default: LudoLeaderboardAdapter.UserViewHolder.onUserClicked((TriviaLeaderboard.Item)fragment, (LudoLeaderboardAdapter.UserViewHolder)binding, v); break;
        }
    }
}
