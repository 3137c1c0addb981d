/*
 * Delivers a loaded page of friendly-game users to the fragment inside a Runnable; the two
 * constructors fix kind from the argument type, so the cast in run always matches the stored
 * value's type.
 */
package com.drarotor.pasaj.games.trivia.game.friendly;

import android.os.Parcelable;

import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers;

public final class TriviaFriendlyGameUsersUpdateRunnable implements Runnable {
    // 0 applies a first page of users, anything else appends more users
    public final int                             kind;
    public final TriviaFriendlyGameUsersFragment fragment;
    public final Parcelable                      value;

    /**
     * Sets kind 0 so run treats value as a TriviaFriendlyGameUsers; the fragment comes second here
     * but first in the other constructor.
     */
    public TriviaFriendlyGameUsersUpdateRunnable(TriviaFriendlyGameUsers value,
                                          TriviaFriendlyGameUsersFragment fragment) {
        kind = 0;
        this.value = value;
        this.fragment = fragment;
    }

    public TriviaFriendlyGameUsersUpdateRunnable(TriviaFriendlyGameUsersFragment fragment,
                                          TriviaFriendlyGameMoreUsers value) {
        kind = 1;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: TriviaFriendlyGameUsersFragment.applyMoreUsers(fragment, (TriviaFriendlyGameMoreUsers) value); break;
            // applyUsers takes the users before the fragment, the reverse of applyMoreUsers.
            case 0: TriviaFriendlyGameUsersFragment.applyUsers((TriviaFriendlyGameUsers) value, fragment); break;
        }
    }
}
