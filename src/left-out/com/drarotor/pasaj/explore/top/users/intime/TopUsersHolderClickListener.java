/*
 * Handles clicks for two holder types of TopUsersInTimeAdapter: a retry click on
 * HeaderProgressFailedViewHolder and a VIP click on VIPMembershipViewHolder.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class TopUsersHolderClickListener implements View.OnClickListener {
    public final int index;
    public final BaseBindingViewHolder holder;

    public TopUsersHolderClickListener(final BaseBindingViewHolder holder, final int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 passes the holder, cast to HeaderProgressFailedViewHolder, to the static
        // onRetryClick. Any other index calls onVipClick on it as a VIPMembershipViewHolder, so
        // holder and index must agree.
        switch (index) {
            case 0:
                TopUsersInTimeAdapter.HeaderProgressFailedViewHolder.onRetryClick((TopUsersInTimeAdapter.HeaderProgressFailedViewHolder)holder, v);
                break;
            default:
                ((TopUsersInTimeAdapter.VIPMembershipViewHolder)holder).onVipClick(v);
                break;
        }
    }
}
