/*
 * Routes a view click to one of two static handlers. The handler's two extra arguments are held as
 * untyped Objects and cast back only when the click arrives.
 */
package com.drarotor.pasaj.games.battleship.game.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentBattleshipFriendlyGameUsersBinding;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUser;

public final class BattleshipFriendlyGameUserClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The real types of first and second depend on action and are checked only by the casts in
     * onClick, so a wrong pairing fails with ClassCastException at click time.
     */
    public final Object first;
    public final Object second;

    public BattleshipFriendlyGameUserClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 expects a UserViewHolder and a BattleshipFriendlyGameUser. Any other code expects
        // the users fragment and its view binding.
        switch (this.action) {
            case 0:
                BattleshipFriendlyGameUsersAdapter.UserViewHolder.onUserClick((BattleshipFriendlyGameUsersAdapter.UserViewHolder) this.first, (BattleshipFriendlyGameUser) this.second, view);
                return;
            default:
                BattleshipFriendlyGameUsersFragment.onSearchToggled((BattleshipFriendlyGameUsersFragment) this.first, (FragmentBattleshipFriendlyGameUsersBinding) this.second, view);
                return;
        }
    }
}
