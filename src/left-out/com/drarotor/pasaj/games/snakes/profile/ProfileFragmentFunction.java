/*
 * Adapts a one-argument Kotlin function to one of three static fragment callbacks, chosen by the
 * action code. The single argument is cast to the type that callback expects, and the callback's
 * result is returned.
 */
package com.drarotor.pasaj.games.snakes.profile;

import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest;

import kotlin.jvm.functions.Function1;

public final class ProfileFragmentFunction implements Function1 {
    // Selects which fragment callback runs
    public final int action;
    public final SnakesProfileFragment fragment;

    public ProfileFragmentFunction(SnakesProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 expects a SnakesGameRequest and case 1 a Long; any other code expects a Boolean.
        // A mismatched argument throws ClassCastException.
        switch (action) {
            case 0:
                return SnakesProfileFragment.addGameRequest(fragment, (SnakesGameRequest) obj);
            case 1:
                return SnakesProfileFragment.removeGameRequest(fragment, (Long) obj);
            default:
                return SnakesProfileFragment.onProgressChanged(fragment, (Boolean) obj);
        }
    }
}
