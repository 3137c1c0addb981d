/*
 * A deferred task that, when run, puts a FooterLoadingViewHolder into one of four display states
 * through that holder class's static show methods.
 */
package com.drarotor.pasaj.followings;

public final class FooterLoadingRunnable implements Runnable {
    public final int index;
    public final FollowingsTimelineAdapter.FooterLoadingViewHolder holder;

    public FooterLoadingRunnable(final FollowingsTimelineAdapter.FooterLoadingViewHolder holder, final int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // 0 shows the normal state, 1 load-more, 2 ended, and any other value failed. The
        // numbering differs from FollowSuggestionsRunnable, where 1 is ended and 2 is load-more,
        // so values do not carry over between the two classes.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.FooterLoadingViewHolder.showAdapterNormalState(holder);
                break;
            case 1:
                FollowingsTimelineAdapter.FooterLoadingViewHolder.showAdapterLoadMore(holder);
                break;
            case 2:
                FollowingsTimelineAdapter.FooterLoadingViewHolder.showAdapterEnded(holder);
                break;
            default:
                FollowingsTimelineAdapter.FooterLoadingViewHolder.showAdapterFailed(holder);
                break;
        }
    }
}
