/*
 * Holds one of five FollowSuggestionsFragment UI updates as a Runnable, chosen by a kind fixed at
 * construction, so the update can be posted to a handler or view and run later.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

public final class FollowSuggestionsActionRunnable implements Runnable {
    public final int kind;
    public final FollowSuggestionsFragment fragment;

    public FollowSuggestionsActionRunnable(FollowSuggestionsFragment followSuggestionsFragment, int kind) {
        this.kind = kind;
        this.fragment = followSuggestionsFragment;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 3 reaches the default branch, so an unknown value shows the users
        // progress bar instead of throwing.
        switch (this.kind) {
            case 3: {
                this.fragment.runShowNetworkFailedHeader();
                break;
            }
            case 2: {
                this.fragment.runShowUsersEnded();
                break;
            }
            case 1: {
                this.fragment.runHideFailedNetworkHeader();
                break;
            }
            case 0: {
                this.fragment.runShowUsersFailed();
                break;
            }
            default: {
                this.fragment.runShowUsersProgressBar();
            }
        }
    }
}
