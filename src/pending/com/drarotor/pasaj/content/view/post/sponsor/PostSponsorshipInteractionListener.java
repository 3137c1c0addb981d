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
        // Index 1 is the secondary click; every other index, 0 included, goes to the primary
        // handler.
        switch (index) {
            case 1: {
                return PostSponsorshipFragment.onSecondaryInteractiveClick(fragment, v);
            }

            default: {
                return PostSponsorshipFragment.onPrimaryInteractiveClick(fragment, v);
            }
        }
    }

    @Override
    public void onRefresh() {
        PostSponsorshipFragment.onSwipeRefresh(fragment);
    }
}
