/*
 * A no-argument callback tied to one SnakesLeaderboardFragment, where the kind fixed at
 * construction picks which of two static fragment accessors invoke calls, so one class can back
 * two different suppliers.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details;

import kotlin.jvm.functions.Function0;

public final class LeaderboardFragmentSupplier implements Function0 {

    public final int kind;
    public final SnakesLeaderboardFragment fragment;

    public LeaderboardFragmentSupplier(SnakesLeaderboardFragment snakesLeaderboardFragment, int i) {
        this.kind = i;
        this.fragment = snakesLeaderboardFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the model factory, and any other value, not only 1, falls through to the
        // view-state accessor.
        switch (this.kind) {
            case 0:
                return SnakesLeaderboardFragment.modelFactoryOf(this.fragment);
            default:
                return SnakesLeaderboardFragment.viewStateOf(this.fragment);
        }
    }
}
