/*
 * Carries either a first page of friendly-game users or a further page into a Runnable that hands
 * it to the matching fragment method when run. The constructor used fixes the action, and the
 * action fixes the type stored in data.
 */
package com.drarotor.pasaj.games.battleship.game.friendly;

import android.os.Parcelable;

import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers;

public final class BattleshipFriendlyGameUsersTask implements Runnable {
    public final int action;
    /**
     * Typed as Parcelable so one field can hold either payload. The cast in run relies on action
     * having been set by the matching constructor.
     */
    public final Parcelable data;
    public final BattleshipFriendlyGameUsersFragment fragment;

    /**
     * The argument order, users first and fragment second, is what distinguishes this overload
     * from the more-users one, and it sets action 1.
     */
    public BattleshipFriendlyGameUsersTask(BattleshipFriendlyGameUsers battleshipFriendlyGameUsers, BattleshipFriendlyGameUsersFragment battleshipFriendlyGameUsersFragment) {
        this.action = 1;
        this.data = battleshipFriendlyGameUsers;
        this.fragment = battleshipFriendlyGameUsersFragment;
    }

    public BattleshipFriendlyGameUsersTask(BattleshipFriendlyGameUsersFragment battleshipFriendlyGameUsersFragment, BattleshipFriendlyGameMoreUsers battleshipFriendlyGameMoreUsers) {
        this.action = 0;
        this.data = battleshipFriendlyGameMoreUsers;
        this.fragment = battleshipFriendlyGameUsersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 passes the fragment before the data, and the default passes the data first,
        // mirroring the two target signatures.
        switch (this.action) {
            case 0:
                BattleshipFriendlyGameUsersFragment.showMoreUsersNow(this.fragment, (BattleshipFriendlyGameMoreUsers) this.data);
                return;
            default:
                BattleshipFriendlyGameUsersFragment.showUsersNow((BattleshipFriendlyGameUsers) this.data, this.fragment);
                return;
        }
    }
}
