/*
 * A Function0 that calls one of two static BingoLeaderboardFragment methods with the stored
 * fragment and returns the result: type 0 runs onInit, and any other type runs
 * provideViewStateLiveData.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details;

import kotlin.jvm.functions.Function0;

// Shared lambda class; the type selects which fragment factory runs.
public final class FragmentInvoker implements Function0 {
    public final int type;
    public final BingoLeaderboardFragment fragment;

    public FragmentInvoker(BingoLeaderboardFragment bingoLeaderboardFragment, int i) {
        type = i;
        fragment = bingoLeaderboardFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return BingoLeaderboardFragment.onInit(fragment);
            default:
                return BingoLeaderboardFragment.provideViewStateLiveData(fragment);
        }
    }
}
