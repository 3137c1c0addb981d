/*
 * Supplies a value from the fragment on demand as a Kotlin Function0. The value is computed on
 * each invoke call rather than at construction.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details;

public final class WrongWayLeaderboardFragmentProvider implements kotlin.jvm.functions.Function0 {
    public final int which;
    public final WrongWayLeaderboardFragment fragment;

    public WrongWayLeaderboardFragmentProvider(WrongWayLeaderboardFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    // Selects which fragment value to supply based on the index given at construction
    @Override
    public final Object invoke() {
        // Index 0 yields the model factory, and every other value, not just 1, yields the lazy
        // value.
        switch (which) {
            case 0:
                return WrongWayLeaderboardFragment.getModelFactory(fragment);
            default:
                return WrongWayLeaderboardFragment.provideLazyValue(fragment);
        }
    }
}
