/*
 * Click listener shared by two holder types: the follow-suggestions holder of
 * FollowingsTimelineAdapter and the loading holder of StoriesAdapter. Each handles the click in
 * its own static onViewClicked.
 */
package com.drarotor.pasaj.followings;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class FollowingsHolderClickListener implements View.OnClickListener {
    public final int index;
    public final BaseBindingViewHolder holder;

    public FollowingsHolderClickListener(final BaseBindingViewHolder holder, final int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 needs a FollowSuggestionsViewHolder and any other value needs a
        // StoriesAdapter.LoadingViewHolder. A mismatch fails the cast only when the view is
        // clicked.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.FollowSuggestionsViewHolder.onViewClicked((FollowingsTimelineAdapter.FollowSuggestionsViewHolder)holder, v);
                break;
            default:
                StoriesAdapter.LoadingViewHolder.onViewClicked((StoriesAdapter.LoadingViewHolder)holder, v);
                break;
        }
    }
}
