/*
 * Runnable that delivers a users payload to the friendly-game users fragment; the constructor used
 * fixes both the type and the payload class, and run passes the payload to showUsers or
 * showMoreUsers.
 */
package com.drarotor.pasaj.games.ludo.game.friendly;

import android.os.Parcelable;

import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers;

public final class FriendlyGameUsersUpdateTask implements Runnable
{
    public final int type;
    public final LudoFriendlyGameUsersFragment fragment;
    /**
     * Stored as Parcelable so either payload class fits one field; run casts it back according to
     * type.
     */
    public final Parcelable users;

    /**
     * Parameter order users-then-fragment selects type 0, which run sends to showUsers.
     */
    public FriendlyGameUsersUpdateTask(LudoFriendlyGameUsers users, LudoFriendlyGameUsersFragment fragment) {
        this.type = 0;
        this.users = users;
        this.fragment = fragment;
    }

    public FriendlyGameUsersUpdateTask(LudoFriendlyGameUsersFragment fragment, LudoFriendlyGameMoreUsers users) {
        this.type = 1;
        this.fragment = fragment;
        this.users = users;
    }

    @Override
    public final void run() {
        // The casts always match, because type is final, only the two constructors set it, and
        // each pairs its type with its own payload class.
        switch (type) {
            case 0: LudoFriendlyGameUsersFragment.showUsers((LudoFriendlyGameUsers)users, fragment); break;
            default: LudoFriendlyGameUsersFragment.showMoreUsers(fragment, (LudoFriendlyGameMoreUsers)users);
        }
    }
}
