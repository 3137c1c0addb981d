package com.drarotor.pasaj.profile.friend.suggestion;

/**
 * Posts one fragment UI step by kind: 0 shows users failed, 1 hides the network header, 2 shows
 * users ended, 3 shows the network header, and anything else shows the progress bar.
 */
public final class FollowSuggestionsActionRunnable implements Runnable {
    public final int kind;
    public final FollowSuggestionsFragment fragment;

    public FollowSuggestionsActionRunnable(FollowSuggestionsFragment followSuggestionsFragment, int kind) {
        this.kind = kind;
        this.fragment = followSuggestionsFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                FollowSuggestionsFragment.runShowNetworkFailedHeader(this.fragment);
                break;
            }
            case 2: {
                FollowSuggestionsFragment.runShowUsersEnded(this.fragment);
                break;
            }
            case 1: {
                FollowSuggestionsFragment.runHideFailedNetworkHeader(this.fragment);
                break;
            }
            case 0: {
                FollowSuggestionsFragment.runShowUsersFailed(this.fragment);
                break;
            }
            default: {
                // Unknown kinds fall through to showing the progress bar; none is rejected.
                FollowSuggestionsFragment.runShowUsersProgressBar(this.fragment);
            }
        }
    }
}
