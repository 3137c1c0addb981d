/*
 * Routes a plain view click to one of three fragment handlers, picked by the type fixed at
 * construction, and passes the clicked view on to that handler.
 */
package com.drarotor.pasaj.content.view.post.like;

import android.view.View;

// Forwards clicks to the fragment handler selected by type
public final class BatchPostLikeBountyFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final BatchPostLikeBountyFragment fragment;

    public BatchPostLikeBountyFragmentClickListener(BatchPostLikeBountyFragment batchPostLikeBountyFragment, int i) {
        this.type = i;
        this.fragment = batchPostLikeBountyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 retries and type 1 toggles the booster; every other value, such as 2, goes to the
        // sponsor-click handler.
        switch (this.type) {
            case 0:
                this.fragment.invokeOnRetryClick(view);
                return;
            case 1:
                this.fragment.invokeToggleBooster(view);
                return;
            default:
                this.fragment.invokeOnSponsorClick(view);
                return;
        }
    }
}
