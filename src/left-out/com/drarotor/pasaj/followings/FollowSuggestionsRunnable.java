/*
 * A deferred task that, when run, puts a FollowSuggestionsViewHolder into one of four display
 * states. It does this by calling that holder class's static show methods with the stored holder.
 */
package com.drarotor.pasaj.followings;

public final class FollowSuggestionsRunnable implements Runnable {
    public final int index;
    public final FollowingsTimelineAdapter.FollowSuggestionsViewHolder holder;

    public FollowSuggestionsRunnable(final FollowingsTimelineAdapter.FollowSuggestionsViewHolder holder, final int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // 0 shows the normal state, 1 the ended state, 2 load-more, and any other value the failed
        // state. Callers pick the state by this number, so renumbering a case changes what they
        // show.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.FollowSuggestionsViewHolder.showAdapterNormalState(holder);
                break;
            case 1:
                FollowingsTimelineAdapter.FollowSuggestionsViewHolder.showAdapterEnded(holder);
                break;
            case 2:
                FollowingsTimelineAdapter.FollowSuggestionsViewHolder.showAdapterLoadMore(holder);
                break;
            default:
                FollowingsTimelineAdapter.FollowSuggestionsViewHolder.showAdapterFailed(holder);
                break;
        }
    }
}
