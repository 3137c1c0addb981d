/*
 * Runnable that hands one Parcelable to a trivia fragment callback, which either shows profile
 * info or applies a game update. A single Parcelable field serves both payloads, and run casts it
 * back.
 */
package com.drarotor.pasaj.games.trivia;

import android.os.Parcelable;

import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;

public final class ParcelableUpdateTask implements Runnable {
    // Selects which fragment callback runs
    public final int action;
    public final TriviaProfileFragment fragment;
    public final Parcelable data;

    public ParcelableUpdateTask(TriviaProfileFragment fragment, Parcelable data, int action) {
        this.action = action;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        // 0 expects a TriviaProfile. Any other code casts to TriviaUpdatedGame, which throws
        // ClassCastException if the caller passed a profile.
        switch (action) {
            case 0:
                {
                    TriviaProfile profile = (TriviaProfile) this.data;
                    TriviaProfileFragment.runShowProfileInfo(fragment, profile);
                    return;
                }
            default:
                {
                    TriviaUpdatedGame updatedGame = (TriviaUpdatedGame) this.data;
                    TriviaProfileFragment.runUpdateGame(fragment, updatedGame);
                    return;
                }
        }
    }
}
