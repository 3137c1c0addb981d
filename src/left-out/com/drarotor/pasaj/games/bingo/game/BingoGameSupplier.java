/*
 * Each time invoke is called, returns one of four objects built by BingoGameFragment: the model
 * factory delegate, the info delegate, the cards adapter or the result delegate. The action
 * chooses which one.
 */
package com.drarotor.pasaj.games.bingo.game;

import kotlin.jvm.functions.Function0;

public final class BingoGameSupplier implements Function0 {
    public final int action;
    public final BingoGameFragment fragment;

    public BingoGameSupplier(BingoGameFragment bingoGameFragment, int i) {
        this.action = i;
        this.fragment = bingoGameFragment;
    }

    @Override
    public final Object invoke() {
        // Any code above 2, or below 0, yields the result delegate.
        switch (this.action) {
            case 0:
                return BingoGameFragment.createModelFactoryDelegate(this.fragment);
            case 1:
                return BingoGameFragment.createInfoDelegate(this.fragment);
            case 2:
                return BingoGameFragment.createCardsAdapter(this.fragment);
            default:
                return BingoGameFragment.createResultDelegate(this.fragment);
        }
    }
}
