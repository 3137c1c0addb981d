/*
 * Packages two fragment actions as a single Runnable class. $clsId 0 runs refreshLoadMoreProgress
 * on the fragment, and every other value runs reloadIfSearching, which belongs to a nested class
 * rather than to the fragment itself.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

// Runs the fragment task selected by $clsId.
public final class BingoFriendlyGameUsersTask implements Runnable {
    public final int $clsId;
    public final BingoFriendlyGameUsersFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$clsId) {
            case 0:
                BingoFriendlyGameUsersFragment.refreshLoadMoreProgress(this.fragment);
                return;
            default:
                BingoFriendlyGameUsersFragment$onBindingCreated$1$2.reloadIfSearching(this.fragment);
                return;
        }
    }

    public BingoFriendlyGameUsersTask(BingoFriendlyGameUsersFragment fragment, int clsId) {
        this.$clsId = clsId;
        this.fragment = fragment;
    }
}
