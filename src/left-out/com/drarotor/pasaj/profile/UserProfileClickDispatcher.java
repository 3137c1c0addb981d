/*
 * Dispatches clicks on a profile header's rank, daily league and story views to static handlers.
 * Each handler receives the user profile, the header holder and the clicked view.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

import com.drarotor.pasaj.model.profile.UserProfile;

public final class UserProfileClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final UserProfileHeaderBaseViewHolder holder;
    public final UserProfile profile;

    // Defaults to the story click handler.
    public UserProfileClickDispatcher(UserProfile profile, UserProfileHeaderBaseViewHolder holder) {
        this.selector = 2;
        this.profile = profile;
        this.holder = holder;
    }

    /**
     * This constructor takes the holder first. Selector 0 picks the global rank handler, 1 the
     * daily league handler, and any other value, including the 2 set by the other constructor, the
     * story handler.
     */
    public UserProfileClickDispatcher(UserProfileHeaderBaseViewHolder holder, UserProfile profile, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: UserProfileHeaderBaseViewHolder.bindGlobalRankClick(profile, holder, view); break;
            case 1: UserProfileHeaderBaseViewHolder.bindDailyLeagueClick(profile, holder, view); break;
            default: UserProfileHeaderBaseViewHolder.bindStoryClick(profile, holder, view);
        }
    }
}
