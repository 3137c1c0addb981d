/*
 * Turns three fragment callbacks into a single Kotlin one-argument function. The int code fixed at
 * construction picks which static fragment method receives the value, and the value is cast to the
 * type that method expects.
 */
package com.drarotor.pasaj.games.snakes.game.find;

import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;

import kotlin.jvm.functions.Function1;

/** Forwards to one of the fragment's callbacks, chosen by {@code type}. */
public final class SnakesFindOpponentsLambda implements Function1 {
    public final int type;
    public final SnakesFindOpponentsFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Code 0 renders a view state and 1 handles game info. Every other code, negative ones
        // included, goes to the flag handler. A value of the wrong class for the chosen branch
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return SnakesFindOpponentsFragment.renderViewState(this.fragment, (SnakesFindOpponentsViewModel.ViewState) obj);
            case 1:
                return SnakesFindOpponentsFragment.handleGameInfo(this.fragment, (SnakesGameInfo) obj);
            default:
                return SnakesFindOpponentsFragment.onFlagChanged(this.fragment, (Boolean) obj);
        }
    }

    public SnakesFindOpponentsLambda(SnakesFindOpponentsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
