/*
 * Adapts PostSponsorshipFragment to two callback types: swipe-to-refresh, and an interactive image
 * button whose click returns a boolean. The index picks which button handler runs; refresh ignores
 * it.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class PostSponsorshipInteractionListener implements SwipeRefreshLayout.OnRefreshListener, InteractiveClickingImageButton.OnClickInteractiveListener {
    public final int index;
    public final PostSponsorshipFragment fragment;

    public PostSponsorshipInteractionListener(PostSponsorshipFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public boolean onClick(View v) {
        // Index 1 selects the secondary handler and any other value the primary one, which is the
        // reverse of PostSponsorshipClickListener's default. The handler's boolean goes back to
        // the button unchanged.
        switch (index) {
            case 1: {
                return fragment.onSecondaryInteractiveClick(v);
            }

            default: {
                return fragment.onPrimaryInteractiveClick(v);
            }
        }
    }

    @Override
    public void onRefresh() {
        fragment.onSwipeRefresh();
    }
}
