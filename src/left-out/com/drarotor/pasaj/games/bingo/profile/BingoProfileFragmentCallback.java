/*
 * Wraps three handlers of the bingo profile fragment in one Kotlin Function1, chosen by the action
 * id fixed at construction. invoke casts its argument to the type the chosen handler takes and
 * returns that handler's result.
 */
package com.drarotor.pasaj.games.bingo.profile;

import com.drarotor.pasaj.model.games.bingo.BingoGameRequest;

import kotlin.jvm.functions.Function1;

public final class BingoProfileFragmentCallback implements Function1 {
    public final int actionId;
    public final BingoProfileFragment fragment;

    public BingoProfileFragmentCallback(BingoProfileFragment bingoProfileFragment, int i) {
        this.actionId = i;
        this.fragment = bingoProfileFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 1 pick the added and removed request handlers. Every other id goes to the
        // unauthorized handler, and its argument must be a Boolean or the cast fails.
        switch (this.actionId) {
            case 0:
                return BingoProfileFragment.handleAddedGameRequest(this.fragment, (BingoGameRequest) obj);
            case 1:
                return BingoProfileFragment.handleRemovedGameRequest(this.fragment, (Long) obj);
            default:
                return BingoProfileFragment.handleUnauthorizedChanged(this.fragment, (Boolean) obj);
        }
    }
}
