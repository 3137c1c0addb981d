/*
 * Serves two click handlers from one View.OnClickListener class by keeping an untyped target and
 * argument whose types depend on kind: a user row holder and its user, or the fragment and its
 * binding.
 */
package com.drarotor.pasaj.games.trivia.game.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentTriviaFriendlyGameUsersBinding;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser;

public final class TriviaFriendlyGameUsersClickListener implements View.OnClickListener {
    // Selects which click handler this instance dispatches to
    public final int kind;
    public final Object target;
    public final Object argument;

    public TriviaFriendlyGameUsersClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: TriviaFriendlyGameUsersAdapter.UserViewHolder.onClickUser((TriviaFriendlyGameUsersAdapter.UserViewHolder) target, (TriviaFriendlyGameUser) argument, v); break;
            // Every kind except 0 expects the fragment as target and its binding as argument;
            // other types throw ClassCastException on click.
            default: TriviaFriendlyGameUsersFragment.toggleSearch((TriviaFriendlyGameUsersFragment) target, (FragmentTriviaFriendlyGameUsersBinding) argument, v); break;
        }
    }
}
