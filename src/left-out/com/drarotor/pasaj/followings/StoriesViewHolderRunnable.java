/*
 * A deferred task that, when run, puts a StoriesViewHolder into one of three display states
 * through that holder class's static show methods.
 */
package com.drarotor.pasaj.followings;

public final class StoriesViewHolderRunnable implements Runnable {
    public final int index;
    public final FollowingsTimelineAdapter.StoriesViewHolder holder;

    public StoriesViewHolderRunnable(final FollowingsTimelineAdapter.StoriesViewHolder holder, final int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // 0 shows load-more, 1 failed, and any other value the normal state. This order differs
        // from the other state runnables, so a number's meaning is specific to this class.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.StoriesViewHolder.showAdapterLoadMore(holder);
                break;
            case 1:
                FollowingsTimelineAdapter.StoriesViewHolder.showAdapterFailed(holder);
                break;
            default:
                FollowingsTimelineAdapter.StoriesViewHolder.showAdapterNormalState(holder);
                break;
        }
    }
}
