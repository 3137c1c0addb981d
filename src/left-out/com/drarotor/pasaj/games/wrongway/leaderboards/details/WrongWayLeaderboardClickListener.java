/*
 * Routes a view click to one of four static handlers, chosen by an integer type. It passes on the
 * owner and payload captured at construction, along with the clicked view.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

public final class WrongWayLeaderboardClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all reach the user row handler.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public WrongWayLeaderboardClickListener(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    // Types 0-2 dispatch to the fragment, any other type to a user row
    @Override
    public final void onClick(View view) {
        // Owner and payload are cast only when a click arrives, so a pair that doesn't match the
        // type throws ClassCastException at that point.
        switch (type) {
            case 0:
                {
                    WrongWayLeaderboardFragment fragment = (WrongWayLeaderboardFragment) owner;
                    WrongWayLeaderboardFragment.onPrimaryClick((FragmentWrongwayLeaderboardBinding) payload, fragment, view);
                    return;
                }
            case 1:
                WrongWayLeaderboardFragment.onSecondaryClick((FragmentWrongwayLeaderboardBinding) payload,
                        (WrongWayLeaderboardFragment) owner, view);
                return;
            case 2:
                WrongWayLeaderboardFragment.onTertiaryClick((FragmentWrongwayLeaderboardBinding) payload,
                        (WrongWayLeaderboardFragment) owner, view);
                return;
            default:
                WrongWayLeaderboardAdapter.UserViewHolder.onItemClick((WrongWayLeaderboardAdapter.UserViewHolder) owner,
                        (TriviaLeaderboard.Item) payload, view);
                return;
        }
    }

    /**
     * Binding comes first here but is stored in payload, and the fragment in owner, which matches
     * the casts in cases 0 to 2.
     */
    public WrongWayLeaderboardClickListener(FragmentWrongwayLeaderboardBinding binding, WrongWayLeaderboardFragment fragment, int type) {
        this.type = type;
        this.payload = binding;
        this.owner = fragment;
    }
}
