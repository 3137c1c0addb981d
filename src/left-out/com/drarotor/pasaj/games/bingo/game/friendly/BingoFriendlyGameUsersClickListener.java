/*
 * Serves as one View.OnClickListener for two kinds of click: a user row handled by
 * BingoFriendlyGameUsersAdapter.UserViewHolder, and the search button handled by
 * BingoFriendlyGameUsersFragment. Both target and argument are held as Object and cast only inside
 * onClick. If they don't match $clsId, the ClassCastException shows up when the view is clicked,
 * not when the listener is built.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentBingoFriendlyGameUsersBinding;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUser;

// Forwards the click to the handler selected by $clsId.
public final class BingoFriendlyGameUsersClickListener implements View.OnClickListener {
    public final int $clsId;
    /**
     * Holds a UserViewHolder when $clsId is 0 and the fragment for any other value; argument pairs
     * with it as the clicked user or the fragment's binding.
     */
    public final Object target;
    public final Object argument;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$clsId) {
            case 0:
                BingoFriendlyGameUsersAdapter.UserViewHolder.onItemClick((BingoFriendlyGameUsersAdapter.UserViewHolder) this.target, (BingoFriendlyGameUser) this.argument, view);
                return;
            default:
                BingoFriendlyGameUsersFragment.onSearchButtonClicked((BingoFriendlyGameUsersFragment) this.target, (FragmentBingoFriendlyGameUsersBinding) this.argument, view);
                return;
        }
    }

    public BingoFriendlyGameUsersClickListener(int clsId, Object target, Object argument) {
        this.$clsId = clsId;
        this.target = target;
        this.argument = argument;
    }
}
