/*
 * Adapts the user row's static prize mapping to a Kotlin Function1, so it can be passed where a
 * one-argument function is expected.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details;

import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerPrize;

import kotlin.jvm.functions.Function1;

public final class WrongWayLeaderboardPrizeMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return WrongWayLeaderboardAdapter.UserViewHolder.mapPrize((TriviaLeaderboardPlayerPrize) o);
    }
}
