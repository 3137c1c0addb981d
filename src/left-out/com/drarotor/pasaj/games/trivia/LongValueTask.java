/*
 * Runnable that passes a stored long to one of three static trivia fragment callbacks, chosen by
 * the action code: hide or show progress for a game request, or remove a game.
 */
package com.drarotor.pasaj.games.trivia;

public final class LongValueTask implements Runnable {
    // Selects which fragment callback runs
    public final int action;
    public final TriviaProfileFragment fragment;
    public final long value;

    public LongValueTask(TriviaProfileFragment fragment, long value, int action) {
        this.action = action;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any code other than 0 or 1 removes the game identified by the value.
        switch (action) {
            case 0:
                TriviaProfileFragment.runHideGameRequestProgress(fragment, value);
                return;
            case 1:
                TriviaProfileFragment.runShowGameRequestProgress(fragment, value);
                return;
            default:
                TriviaProfileFragment.runGameRemoved(fragment, value);
                return;
        }
    }
}
