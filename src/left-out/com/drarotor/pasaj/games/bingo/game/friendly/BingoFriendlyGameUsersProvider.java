/*
 * Exposes three fragment values through the Kotlin Function0 interface, so code that fetches them
 * lazily needs only one class. $clsId picks between selectedUsersReference and provideModelFactory
 * for 0 and 1, and every other value falls through to viewStateLiveData.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

import kotlin.jvm.functions.Function0;

// Returns the fragment value selected by $clsId.
public final class BingoFriendlyGameUsersProvider implements Function0 {
    public final int $clsId;
    public final BingoFriendlyGameUsersFragment fragment;

    @Override // Function0
    public final Object invoke() {
        switch (this.$clsId) {
            case 0:
                return BingoFriendlyGameUsersFragment.selectedUsersReference(this.fragment);
            case 1:
                return BingoFriendlyGameUsersFragment.provideModelFactory(this.fragment);
            default:
                return BingoFriendlyGameUsersFragment.viewStateLiveData(this.fragment);
        }
    }

    public BingoFriendlyGameUsersProvider(BingoFriendlyGameUsersFragment fragment, int clsId) {
        this.$clsId = clsId;
        this.fragment = fragment;
    }
}
