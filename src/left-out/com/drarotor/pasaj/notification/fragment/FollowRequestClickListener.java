/*
 * Binds a follow request and its list row to three row actions: accept, decline and opening the
 * requester's profile. The three-argument constructor takes the selector from the caller, while
 * the two-argument one fixes it. Each click forwards the request, the holder and the view to a
 * static handler on the holder class.
 */
package com.drarotor.pasaj.notification.fragment;

import android.view.View;

import com.drarotor.pasaj.model.notification.FollowRequest;

public final class FollowRequestClickListener implements View.OnClickListener {
    public final int SELECTOR;
    public final FollowRequest request;
    public final FollowRequestsAdapter.ItemViewHolder holder;

    public FollowRequestClickListener(FollowRequest followRequest, FollowRequestsAdapter.ItemViewHolder itemViewHolder, int i) {
        this.SELECTOR = i;
        this.request = followRequest;
        this.holder = itemViewHolder;
    }

    /**
     * The parameter order is swapped from the other constructor. Selector 2 lands in the default
     * branch, so a listener built here opens the profile.
     */
    public FollowRequestClickListener(FollowRequestsAdapter.ItemViewHolder itemViewHolder, FollowRequest followRequest) {
        this.SELECTOR = 2;
        this.holder = itemViewHolder;
        this.request = followRequest;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 accepts and 1 declines. Any other value, 2 included, opens the profile.
        switch (this.SELECTOR) {
            case 0:
                FollowRequestsAdapter.ItemViewHolder.acceptRequest(this.request, this.holder, view);
                return;
            case 1:
                FollowRequestsAdapter.ItemViewHolder.declineRequest(this.request, this.holder, view);
                return;
            default:
                FollowRequestsAdapter.ItemViewHolder itemViewHolder = this.holder;
                FollowRequestsAdapter.ItemViewHolder.openUserProfile(this.request, itemViewHolder, view);
                return;
        }
    }
}
