/*
 * Routes clicks on profile views to one of three static WrongWayProfileFragment handlers. It
 * passes along the captured binding, the fragment and the clicked view.
 */
package com.drarotor.pasaj.games.wrongway.profile;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayProfileBinding;

public final class WrongWayProfileBindingClickListener implements View.OnClickListener {
    /**
     * 0 selects the friends handler, 1 the leaderboards handler, and any other value the retry
     * handler.
     */
    public final int action;
    public final FragmentWrongwayProfileBinding binding;
    public final WrongWayProfileFragment fragment;

    public WrongWayProfileBindingClickListener(FragmentWrongwayProfileBinding binding, WrongWayProfileFragment fragment, int action) {
        this.action = action;
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * This shortcut constructor fixes action at 2, which falls into the default branch, so every
     * instance built this way calls the retry handler.
     */
    public WrongWayProfileBindingClickListener(WrongWayProfileFragment fragment, FragmentWrongwayProfileBinding binding) {
        this.action = 2;
        this.fragment = fragment;
        this.binding = binding;
    }

    // Dispatches the click to the fragment handler selected by action.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: WrongWayProfileFragment.onFriendsClicked(binding, fragment, view); break;
            case 1: WrongWayProfileFragment.onLeaderboardsClicked(binding, fragment, view); break;
            default: WrongWayProfileFragment.onRetryClicked(binding, fragment, view); break;
        }
    }
}
