/*
 * Wraps one of twelve no-argument profile fragment actions in a Runnable keyed by selector. The
 * actions cover scroll restore and capture, retry, follow, follower and following lists,
 * highlights, challenges, post selection and deletion, and adding a post.
 */
package com.drarotor.pasaj.profile;

public final class ProfileFragmentTaskRunnable implements Runnable {
    public final int selector;
    public final ProfileFragment fragment;

    public ProfileFragmentTaskRunnable(ProfileFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Values 0 to 10 map one to one. Value 11, and any value outside 0 to 10, runs
        // addNewPostClicked instead of failing, so a wrong selector still triggers an action.
        switch (selector) {
            case 0: ProfileFragment.restoreScrollPosition(fragment); break;
            case 1: ProfileFragment.startScrollCapture(fragment); break;
            case 2: ProfileFragment.stopScrollCapture(fragment); break;
            case 3: ProfileFragment.onRetryClicked(fragment); break;
            case 4: ProfileFragment.onFollowClicked(fragment); break;
            case 5: ProfileFragment.onFollowersClicked(fragment); break;
            case 6: ProfileFragment.onFollowingsClicked(fragment); break;
            case 7: ProfileFragment.onStoryHighlightsClicked(fragment); break;
            case 8: ProfileFragment.onChallengesClicked(fragment); break;
            case 9: ProfileFragment.onPostsSelected(fragment); break;
            case 10: ProfileFragment.onDeleteSelectedPostsClicked(fragment); break;
            default: ProfileFragment.addNewPostClicked(fragment);
        }
    }
}
