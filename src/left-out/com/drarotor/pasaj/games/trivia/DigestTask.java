/*
 * Runnable that hands a stored trivia game digest to one of three static fragment callbacks: a new
 * game request received, a request removed or a request accepted. Bundling the fragment and digest
 * lets whoever runs the task make the call later.
 */
package com.drarotor.pasaj.games.trivia;

import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest;

public final class DigestTask implements Runnable {
    // Selects which fragment callback runs
    public final int action;
    public final TriviaProfileFragment fragment;
    public final TriviaGameDigest digest;

    public DigestTask(TriviaProfileFragment fragment, TriviaGameDigest digest, int action) {
        this.action = action;
        this.fragment = fragment;
        this.digest = digest;
    }

    @Override
    public final void run() {
        // 0 means received and 1 means removed. Any other code is treated as accepted.
        switch (action) {
            case 0:
                TriviaProfileFragment.runNewGameRequestReceived(fragment, digest);
                return;
            case 1:
                TriviaProfileFragment.runGameRequestRemoved(fragment, digest);
                return;
            default:
                TriviaProfileFragment.runGameRequestAccepted(fragment, digest);
                return;
        }
    }
}
