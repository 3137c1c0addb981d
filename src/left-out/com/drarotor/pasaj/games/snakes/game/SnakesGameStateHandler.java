/*
 * Takes values passed to a Kotlin one-argument function and hands them, cast to the expected type,
 * to one of four static SnakesGameFragment handlers chosen by the constructor's type, returning
 * that handler's result.
 */
package com.drarotor.pasaj.games.snakes.game;

import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult;

import kotlin.jvm.functions.Function1;

public final class SnakesGameStateHandler implements Function1 {

    public final SnakesGameFragment fragment;
    // Selects which fragment callback receives the value.
    public final int type;

    public SnakesGameStateHandler(SnakesGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        // Type 0 takes a view state, 1 a finished game result, 2 an Integer and any other value a
        // Boolean; a value of the wrong class makes the cast throw.
        switch (type) {
            case 0:
                return SnakesGameFragment.onViewStateChanged(fragment, (SnakesGameViewModel.ViewState) param);
            case 1:
                return SnakesGameFragment.onGameResultReceived(fragment, (SnakesFinishedGameResult) param);
            case 2:
                return SnakesGameFragment.onNewChatMessageReceived(fragment, (Integer) param);
            default:
                return SnakesGameFragment.onUnauthorizedChanged(fragment, (Boolean) param);
        }
    }

}
