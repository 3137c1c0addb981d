/*
 * Adapts one fragment to two callback interfaces. A swipe-to-refresh pull always calls the
 * fragment's sponsorship-info refresh, while an interactive button click goes to one of four count
 * handlers chosen by the type fixed at construction, so each button needs its own instance.
 */
package com.drarotor.pasaj.content.view.post.like;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

// Forwards refreshes and interactive clicks to the fragment handler selected by type
public final class BatchPostLikeBountyFragmentActionListener implements SwipeRefreshLayout.OnRefreshListener,
        InteractiveClickingImageButton.OnClickInteractiveListener {
    public final int type;
    public final BatchPostLikeBountyFragment fragment;

    public BatchPostLikeBountyFragmentActionListener(BatchPostLikeBountyFragment batchPostLikeBountyFragment, int i) {
        this.type = i;
        this.fragment = batchPostLikeBountyFragment;
    }

    @Override
    public final void onRefresh() {
        // The type is ignored here, so any instance works as the refresh listener.
        this.fragment.invokeRefreshSponsorshipInfo();
    }

    @Override
    public final boolean onClick(View view) {
        // The handler's boolean result is returned to the button unchanged. Types 1 to 3 pick
        // bonus increase, bonus decrease and user-count increase, and any other value, 0 or 4
        // alike, decreases the user count.
        switch (this.type) {
            case 1:
                return this.fragment.invokeIncreaseBonusCoins(view);
            case 2:
                return this.fragment.invokeDecreaseBonusCoins(view);
            case 3:
                return this.fragment.invokeIncreaseUserCount(view);
            default:
                return this.fragment.invokeDecreaseUserCount(view);
        }
    }
}
