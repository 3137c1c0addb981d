/*
 * Routes an adapter item click to a static handler of one of three view-holder classes, handing it
 * the adapter's Listener and the clicked view. The holders' click logic stays static, and this
 * object carries only the listener and the type.
 */
package com.drarotor.pasaj.content.view.post.like.users;

import android.view.View;

// Forwards clicks to the view holder handler selected by type
public final class BatchPostLikeBountyUsersAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final BatchPostLikeBountyUsersAdapter.Listener listener;

    public BatchPostLikeBountyUsersAdapterClickListener(BatchPostLikeBountyUsersAdapter.Listener listener, int i) {
        this.type = i;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is the footer's load-more, type 1 the header retry after a failed load, and any
        // other value the promotion banner.
        switch (this.type) {
            case 0:
                BatchPostLikeBountyUsersAdapter.FooterLoadingViewHolder.onLoadMoreClicked(this.listener, view);
                return;
            case 1:
                BatchPostLikeBountyUsersAdapter.HeaderProgressFailedViewHolder.onRetryClicked(this.listener, view);
                return;
            default:
                BatchPostLikeBountyUsersAdapter.PromotionBannerViewHolder.onBannerClicked(this.listener, view);
                return;
        }
    }
}
