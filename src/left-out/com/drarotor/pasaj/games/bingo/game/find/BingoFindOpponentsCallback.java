/*
 * Wraps three static handlers of BingoFindOpponentsFragment in one Kotlin Function1 class. The
 * constructor fixes which handler an instance calls, and invoke casts its argument to that
 * handler's parameter type.
 */
package com.drarotor.pasaj.games.bingo.game.find;

import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;

import kotlin.jvm.functions.Function1;

// Forwards the value to the fragment handler selected by $clsId.
public final class BingoFindOpponentsCallback implements Function1 {
    public final int $clsId;
    public final BingoFindOpponentsFragment fragment;

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$clsId) {
            case 0:
                return BingoFindOpponentsFragment.handleViewState(this.fragment, (BingoFindOpponentsViewModel.ViewState) obj);
            case 1:
                return BingoFindOpponentsFragment.handleGameStarted(this.fragment, (BingoGameInfo) obj);
            // Every $clsId other than 0 and 1 ends up here, so an instance built with 2 or -1
            // expects a Boolean; a value of any other type throws ClassCastException.
            default:
                return BingoFindOpponentsFragment.handleUnauthorized(this.fragment, (Boolean) obj);
        }
    }

    public BingoFindOpponentsCallback(BingoFindOpponentsFragment fragment, int clsId) {
        this.$clsId = clsId;
        this.fragment = fragment;
    }
}
