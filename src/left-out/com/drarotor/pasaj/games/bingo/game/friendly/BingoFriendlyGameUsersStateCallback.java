/*
 * Routes two kinds of observed value to static methods of BingoFriendlyGameUsersFragment. It
 * passes along the binding and fragment captured at construction, so a handler can update views
 * without a reference of its own. $clsId 0 sends a ViewState to applyViewState, and any other
 * value sends a Boolean to onLoadMoreStateChanged.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

import com.drarotor.pasaj.databinding.FragmentBingoFriendlyGameUsersBinding;

import kotlin.jvm.functions.Function1;

// Forwards the value to the fragment handler selected by $clsId.
public final class BingoFriendlyGameUsersStateCallback implements Function1 {
    public final int $clsId;
    public final FragmentBingoFriendlyGameUsersBinding binding;
    public final BingoFriendlyGameUsersFragment fragment;

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$clsId) {
            case 0:
                return BingoFriendlyGameUsersFragment.applyViewState(this.binding, this.fragment, (BingoFriendlyGameUsersViewModel.ViewState) obj);
            // A value that is not a Boolean fails the cast here with ClassCastException.
            default:
                return BingoFriendlyGameUsersFragment.onLoadMoreStateChanged(this.binding, this.fragment, (Boolean) obj);
        }
    }

    public BingoFriendlyGameUsersStateCallback(FragmentBingoFriendlyGameUsersBinding binding, BingoFriendlyGameUsersFragment fragment, int clsId) {
        this.$clsId = clsId;
        this.binding = binding;
        this.fragment = fragment;
    }
}
