/*
 * Single listener for the miner screen that handles interactive button clicks and
 * swipe-to-refresh, forwarding the fragment and its FragmentMinerBinding to static MinerFragment
 * methods.
 */
package com.drarotor.pasaj.games.miner;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.databinding.FragmentMinerBinding;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class MinerClickRefreshListener implements SwipeRefreshLayout.OnRefreshListener, InteractiveClickingImageButton.OnClickInteractiveListener
{
    public final int type;
    public final MinerFragment fragment;
    public final FragmentMinerBinding binding;

    public MinerClickRefreshListener(MinerFragment fragment, FragmentMinerBinding binding, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean onClick(View v) {
        // Returns the handler's boolean to InteractiveClickingImageButton; type 1 takes the
        // secondary path and every other value, 0 included, the action path.
        switch (type) {
            case 1: return MinerFragment.onSecondaryButtonClick(fragment, binding, v);
            default: return MinerFragment.onActionButtonClick(fragment, binding, v);
        }
    }

    @Override
    public void onRefresh() {
        // Ignores type, so any instance registered as a refresh listener triggers the same
        // refresh.
        MinerFragment.onSwipeRefresh(fragment, binding);
    }
}
