/*
 * Lets a single Runnable class run any of ten actions on a TriviaFriendlyGameUsersFragment,
 * covering refresh, load-more and new-game-starting progress plus handling of a sent request; kind
 * picks one on each run.
 */
package com.drarotor.pasaj.games.trivia.game.friendly;

public final class TriviaFriendlyGameUsersActionRunnable implements Runnable {
    // Selects which fragment action this instance runs
    public final int                             kind;
    public final TriviaFriendlyGameUsersFragment fragment;

    public TriviaFriendlyGameUsersActionRunnable(TriviaFriendlyGameUsersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Case labels are listed out of order; only the value matters, and kinds 0 to 8 each map
        // to their own method.
        switch (kind) {
            case 8: TriviaFriendlyGameUsersFragment.runShowNewGameStartingProgress(fragment); break;
            case 1: TriviaFriendlyGameUsersFragment.handleFriendlyGameRequestSent(fragment); break;
            case 7: TriviaFriendlyGameUsersFragment.postShowLoadMoreProgress(fragment); break;
            case 6: TriviaFriendlyGameUsersFragment.showAdapterLoadMoreProgress(fragment); break;
            case 5: TriviaFriendlyGameUsersFragment.hideAdapterLoadMoreProgress(fragment); break;
            case 4: TriviaFriendlyGameUsersFragment.showRefreshProgress(fragment); break;
            case 3: TriviaFriendlyGameUsersFragment.runHideNewGameStartingProgress(fragment); break;
            case 0: TriviaFriendlyGameUsersFragment.hideRefreshProgress(fragment); break;
            case 2: TriviaFriendlyGameUsersFragment.postHideLoadMoreProgress(fragment); break;
            // Any kind below 0 or above 8 ends here and passes the fragment to runPostedAction.
            default: TriviaFriendlyGameUsersFragment$onBindingCreated$1$2.runPostedAction(fragment); break;
        }
    }
}
