/*
 * Adapts three boolean tests from BattleshipLeaderboardAdapter to a Kotlin Function1 and boxes
 * each result as a Boolean. The action picks the test and implies the argument type.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details;

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerPrize;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class BattleshipLeaderboardFunction implements Function1 {
    public final int action;

    public BattleshipLeaderboardFunction(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 0 expects a RemainingSecondsEpoch, 1 a TriviaLeaderboardPlayerPrize and any other
        // code an ArrayList. Passing another type throws ClassCastException.
        switch (this.action) {
            case 0:
                return Boolean.valueOf(BattleshipLeaderboardAdapter.DescriptionViewHolder.hasTimeLeft((RemainingSecondsEpoch) obj));
            case 1:
                return Boolean.valueOf(BattleshipLeaderboardAdapter.UserViewHolder.isNumericPrize((TriviaLeaderboardPlayerPrize) obj));
            default:
                return Boolean.valueOf(BattleshipLeaderboardAdapter.isLeagueEmpty((ArrayList) obj));
        }
    }
}
