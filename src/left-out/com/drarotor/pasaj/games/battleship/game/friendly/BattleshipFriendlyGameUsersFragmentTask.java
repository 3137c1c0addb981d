/*
 * Defers one of seven static actions behind a Runnable, each called with the stored fragment.
 * Callers can hand a progress show or hide, or a search step, to a queue and have it run later.
 */
package com.drarotor.pasaj.games.battleship.game.friendly;

public final class BattleshipFriendlyGameUsersFragmentTask implements Runnable {
    public final int action;
    public final BattleshipFriendlyGameUsersFragment fragment;

    public BattleshipFriendlyGameUsersFragmentTask(BattleshipFriendlyGameUsersFragment battleshipFriendlyGameUsersFragment, int i) {
        this.action = i;
        this.fragment = battleshipFriendlyGameUsersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0, 1, 4 and 5 call the direct show or hide methods, while 2 and 3 call the post
        // variants. Codes above 5 or below 0 all reach runSearchIfActive on a separate class
        // rather than a method of the fragment.
        switch (this.action) {
            case 0:
                BattleshipFriendlyGameUsersFragment.hideLoadMoreProgressNow(this.fragment);
                return;
            case 1:
                BattleshipFriendlyGameUsersFragment.hideProgressNow(this.fragment);
                return;
            case 2:
                BattleshipFriendlyGameUsersFragment.postHideLoadMoreProgress(this.fragment);
                return;
            case 3:
                BattleshipFriendlyGameUsersFragment.postShowLoadMoreProgress(this.fragment);
                return;
            case 4:
                BattleshipFriendlyGameUsersFragment.showLoadMoreProgressNow(this.fragment);
                return;
            case 5:
                BattleshipFriendlyGameUsersFragment.showProgressNow(this.fragment);
                return;
            default:
                BattleshipFriendlyGameUsersFragment$onBindingCreated$1$2.runSearchIfActive(this.fragment);
                return;
        }
    }
}
