/*
 * Click listener that routes a click either to a user row holder or to the users fragment, with
 * target and argument typed as Object so one class serves both cases.
 */
package com.drarotor.pasaj.games.ludo.game.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentLudoFriendlyGameUsersBinding;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUser;

public final class FriendlyGameUserClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target, argument;

    public FriendlyGameUserClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        // For type 0, target must be a UserViewHolder and argument a LudoFriendlyGameUser; for any
        // other type they must be the fragment and its binding, or the casts throw
        // ClassCastException.
        switch (type) {
            case 0: LudoFriendlyGameUsersAdapter.UserViewHolder.onUserClicked((LudoFriendlyGameUsersAdapter.UserViewHolder)target, (LudoFriendlyGameUser)argument, v); break;
            default: LudoFriendlyGameUsersFragment.onBindingViewClicked((LudoFriendlyGameUsersFragment)target, (FragmentLudoFriendlyGameUsersBinding) argument, v);
        }
    }
}
