/*
 * Lets one click listener class serve two screens. Type 0 sends the click to a user row holder
 * along with that row's user. Any other type sends it to the fragment along with its view binding.
 * Receiver and argument are stored untyped, so their real classes must match the type, and only
 * the casts check this when a click arrives.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentSnakesFriendlyGameUsersBinding;
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUser;

/** Forwards a click to one of several handlers, chosen by {@code type}. */
public final class SnakesFriendlyGameUsersClickListener implements View.OnClickListener {
    public final int type;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        // The fields are read once into locals before the switch, so each branch casts the same
        // values.
        int currentType = this.type;
        Object currentReceiver = this.receiver;
        Object currentArgument = this.argument;
        // Only 0 is tested, so any other value, for example 1 or 7, reaches the fragment branch.
        switch (currentType) {
            case 0:
                SnakesFriendlyGameUsersAdapter.UserViewHolder.onUserClicked((SnakesFriendlyGameUsersAdapter.UserViewHolder) currentReceiver, (SnakesFriendlyGameUser) currentArgument, view);
                return;
            default:
                SnakesFriendlyGameUsersFragment.onBindingViewClicked((SnakesFriendlyGameUsersFragment) currentReceiver, (FragmentSnakesFriendlyGameUsersBinding) currentArgument, view);
                return;
        }
    }

    /**
     * Nothing is checked here, so a receiver or argument of the wrong class shows up as a
     * ClassCastException at the first click.
     */
    public SnakesFriendlyGameUsersClickListener(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }
}
