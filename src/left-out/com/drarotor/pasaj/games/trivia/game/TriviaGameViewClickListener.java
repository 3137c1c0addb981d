/*
 * Routes a view click to one of four TriviaGameFragment handlers, chosen by the kind given at
 * construction, and passes the clicked view along.
 */
package com.drarotor.pasaj.games.trivia.game;

import android.view.View;

public final class TriviaGameViewClickListener implements View.OnClickListener {
    // Selects which click handler this instance dispatches to
    public final int kind;
    public final TriviaGameFragment fragment;

    public TriviaGameViewClickListener(TriviaGameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Reached for any kind outside 0 to 2, so the video ad handler is the fallback.
            default: TriviaGameFragment.onVideoAdClickableClicked(fragment, v); break;
            case 0: TriviaGameFragment.onRulesClicked(fragment, v); break;
            case 1: TriviaGameFragment.onOptionsClicked(fragment, v); break;
            case 2: TriviaGameFragment.onButtonClicked(fragment, v); break;
        }
    }
}
