/*
 * A deferred task that updates a FollowingsTimelineFragment's stories or follow-suggestions
 * display through the fragment class's static show methods.
 */
package com.drarotor.pasaj.followings;

public final class FollowingsFragmentRunnable implements Runnable {
    public final int index;
    public final FollowingsTimelineFragment fragment;

    public FollowingsFragmentRunnable(final FollowingsTimelineFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 shows stories in their normal state, 1 shows follow suggestions loading, and any other
        // value shows stories loading.
        switch (index) {
            case 0:
                FollowingsTimelineFragment.showStoriesNormal(fragment);
                break;
            case 1:
                FollowingsTimelineFragment.showFollowSuggestionsLoading(fragment);
                break;
            default:
                FollowingsTimelineFragment.showStoriesLoading(fragment);
                break;
        }
    }
}
