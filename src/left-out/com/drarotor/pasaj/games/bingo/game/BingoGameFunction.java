/*
 * Wraps three BingoGameFragment callbacks as a Kotlin Function1 and returns whatever they return.
 * The action fixes the expected argument: a view state, a finished-game result or a Boolean
 * unauthorized flag.
 */
package com.drarotor.pasaj.games.bingo.game;

import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;

import kotlin.jvm.functions.Function1;

public final class BingoGameFunction implements Function1 {
    public final int action;
    public final BingoGameFragment fragment;

    public BingoGameFunction(BingoGameFragment bingoGameFragment, int i) {
        this.action = i;
        this.fragment = bingoGameFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The default branch casts to Boolean, so any code above 1 must be given a Boolean or it
        // throws.
        switch (this.action) {
            case 0:
                return BingoGameFragment.onViewState(this.fragment, (BingoGameViewModel.ViewState) obj);
            case 1:
                return BingoGameFragment.onGameResult(this.fragment, (BingoFinishedGameResult) obj);
            default:
                return BingoGameFragment.onUnauthorized(this.fragment, (Boolean) obj);
        }
    }
}
