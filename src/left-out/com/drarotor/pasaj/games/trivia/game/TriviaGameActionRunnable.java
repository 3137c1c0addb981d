/*
 * Bundles a TriviaGameFragment with an int kind so one Runnable class can run any of four fragment
 * actions; run picks the action from kind on each call.
 */
package com.drarotor.pasaj.games.trivia.game;

public final class TriviaGameActionRunnable implements Runnable {
    // Selects which fragment action this instance runs
    public final int              kind;
    public final TriviaGameFragment fragment;

    public TriviaGameActionRunnable(TriviaGameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Catches every kind except 0, 1 and 2, negatives included, and hides the progress.
            default:
                TriviaGameFragment.runHideProgress(fragment);
                break;
            case 1:
                TriviaGameFragment.runShowProgress(fragment);
                break;
            case 2:
                TriviaGameFragment.disposeAfterSurrender(fragment);
                break;
            case 0:
                TriviaGameFragment.runFailedToValidateVideoAd(fragment);
                break;
        }
    }
}
