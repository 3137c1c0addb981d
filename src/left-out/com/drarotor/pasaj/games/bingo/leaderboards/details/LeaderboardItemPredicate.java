/*
 * A Function1 that runs one of three BingoLeaderboardAdapter checks on its argument and returns
 * the boolean result boxed. Type 0 tests a RemainingSecondsEpoch, type 1 a
 * TriviaLeaderboardPlayerPrize, and any other type an ArrayList.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details;

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerPrize;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Shared lambda class; the type selects which adapter check runs.
public final class LeaderboardItemPredicate implements Function1 {
    public final int type;

    public LeaderboardItemPredicate(int i) {
        type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to whatever the chosen check expects, so passing the wrong type for
        // this instance's type throws ClassCastException.
        switch (type) {
            case 0:
                return Boolean.valueOf(BingoLeaderboardAdapter.DescriptionViewHolder.hasTimeLeft((RemainingSecondsEpoch) obj));
            case 1:
                return Boolean.valueOf(BingoLeaderboardAdapter.UserViewHolder.isNumericPrize((TriviaLeaderboardPlayerPrize) obj));
            default:
                return Boolean.valueOf(BingoLeaderboardAdapter.isListEmpty((ArrayList) obj));
        }
    }
}
