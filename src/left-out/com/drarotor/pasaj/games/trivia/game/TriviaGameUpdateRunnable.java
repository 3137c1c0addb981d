/*
 * Carries a TriviaGameFragment and one untyped value into a Runnable, then hands the value, cast
 * by kind, to one of three fragment update methods when run.
 */
package com.drarotor.pasaj.games.trivia.game;

import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;

public final class TriviaGameUpdateRunnable implements Runnable {
    // Selects which fragment update this instance runs and how value is cast
    public final int                 kind;
    public final TriviaGameFragment  fragment;
    public final Object              value;

    public TriviaGameUpdateRunnable(TriviaGameFragment fragment, Object value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Used for every kind but 0 and 1, so value must then be a TriviaUpdatedGame, while
            // kind 0 expects a String.
            default: TriviaGameFragment.runUpdateGame(fragment, (TriviaUpdatedGame) value); break;
            case 1: TriviaGameFragment.runShowGameInfo(fragment, (TriviaGameInfo) value); break;
            case 0: TriviaGameFragment.onVideoAdValidatedWith(fragment, (String) value); break;
        }
    }
}
