/*
 * A one-argument callback that runs one of three SnakesLeaderboardAdapter checks, chosen by the
 * kind fixed at construction. It casts its argument to the type that check expects and returns the
 * boolean result boxed as an Object.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details;

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerPrize;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LeaderboardPredicate implements Function1 {

    public final int kind;

    public LeaderboardPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean isNumericPrize;
        // Kind 0 expects a RemainingSecondsEpoch, kind 1 a TriviaLeaderboardPlayerPrize, and any
        // other kind an ArrayList; an argument of the wrong type throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0:
                isNumericPrize = SnakesLeaderboardAdapter.DescriptionViewHolder.hasTimeLeft((RemainingSecondsEpoch) arg);
                break;
            case 1:
                isNumericPrize = SnakesLeaderboardAdapter.UserViewHolder.isNumericPrize((TriviaLeaderboardPlayerPrize) arg);
                break;
            default:
                isNumericPrize = SnakesLeaderboardAdapter.isEmptyList((ArrayList) arg);
                break;
        }
        return isNumericPrize;
    }
}
