/*
 * A single click listener class that routes each click to one of four static handlers, chosen by
 * the int type fixed at construction. Types 0, 1 and 2 call BingoLeaderboardFragment handlers with
 * the stored binding and fragment; any other type calls the UserViewHolder item handler with a
 * leaderboard item and its holder.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentBingoLeaderboardBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

// Shared click listener; the type selects which handler runs.
public final class BingoLeaderboardClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the default branch, so primary and secondary must hold
     * the types that branch casts to or the click throws ClassCastException.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;

    public BingoLeaderboardClickListener(int i, Object obj, Object obj2) {
        type = i;
        primary = obj;
        secondary = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BingoLeaderboardFragment.onFirstListenerClick((FragmentBingoLeaderboardBinding) secondary, (BingoLeaderboardFragment) primary, view);
                return;
            case 1:
                BingoLeaderboardFragment.onSecondListenerClick((FragmentBingoLeaderboardBinding) secondary, (BingoLeaderboardFragment) primary, view);
                return;
            case 2:
                BingoLeaderboardFragment.onSetupWithViewBindingClick((FragmentBingoLeaderboardBinding) secondary, (BingoLeaderboardFragment) primary, view);
                return;
            default:
                BingoLeaderboardAdapter.UserViewHolder.onItemClick((TriviaLeaderboard.Item) primary, (BingoLeaderboardAdapter.UserViewHolder) secondary, view);
                return;
        }
    }

    /**
     * Note the order: the binding goes to secondary and the fragment to primary, which matches the
     * casts in cases 0 to 2.
     */
    public BingoLeaderboardClickListener(FragmentBingoLeaderboardBinding binding, BingoLeaderboardFragment fragment, int i) {
        type = i;
        secondary = binding;
        primary = fragment;
    }
}
