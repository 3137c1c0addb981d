/*
 * Click listener for a promoted-profile ad row. It forwards the stored adapter, the stored holder
 * and the clicked view to a static handler on PromotedProfileAdViewHolder.
 */
package com.drarotor.pasaj.followings;

import android.view.View;

public final class PromotedProfileAdClickListener implements View.OnClickListener {
    public final int index;
    public final FollowingsTimelineAdapter adapter;
    public final FollowingsTimelineAdapter.PromotedProfileAdViewHolder holder;

    public PromotedProfileAdClickListener(final FollowingsTimelineAdapter adapter, final FollowingsTimelineAdapter.PromotedProfileAdViewHolder holder, final int index) {
        this.index = index;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 calls onAdClicked and any other value calls onAdActionClicked. Both receive the
        // same arguments, so the number alone decides which handler runs.
        switch (index) {
            case 0:
                FollowingsTimelineAdapter.PromotedProfileAdViewHolder.onAdClicked(adapter, holder, v);
                break;
            default:
                FollowingsTimelineAdapter.PromotedProfileAdViewHolder.onAdActionClicked(adapter, holder, v);
                break;
        }
    }
}
