/*
 * Runnable that triggers one of seven argument-free trivia fragment callbacks, chosen by the
 * action code. They show or hide new-game progress, show or hide general progress, report a
 * network failure or an unauthorized state, or refresh.
 */
package com.drarotor.pasaj.games.trivia;

public final class ProfileFragmentRunnable implements Runnable {
    // Selects which fragment callback runs
    public final int action;
    public final TriviaProfileFragment fragment;

    public ProfileFragmentRunnable(TriviaProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0 to 5 map one to one to the callbacks. The value 6 and any other value, including
        // negatives, refresh.
        switch (action) {
            case 0:
                TriviaProfileFragment.runShowNewGameStartingProgress(fragment);
                return;
            case 1:
                TriviaProfileFragment.runHideNewGameStartingProgress(fragment);
                return;
            case 2:
                TriviaProfileFragment.runShowProgress(fragment);
                return;
            case 3:
                TriviaProfileFragment.runHideProgress(fragment);
                return;
            case 4:
                TriviaProfileFragment.runShowNetworkFailed(fragment);
                return;
            case 5:
                TriviaProfileFragment.runShowUnauthorized(fragment);
                return;
            default:
                TriviaProfileFragment.runRefresh(fragment);
                return;
        }
    }
}
