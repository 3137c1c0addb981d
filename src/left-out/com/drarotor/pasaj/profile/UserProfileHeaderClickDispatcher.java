/*
 * Maps a selector to one of five header holder handlers, for retry, followers, followings, name
 * and challenges clicks. Each handler is given the holder and the clicked view.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

public final class UserProfileHeaderClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final UserProfileHeaderBaseViewHolder holder;

    public UserProfileHeaderClickDispatcher(UserProfileHeaderBaseViewHolder holder, int selector) {
        this.selector = selector;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 3 are explicit; 4 and every other value reach the challenges handler.
        switch (selector) {
            case 0: UserProfileHeaderBaseViewHolder.bindRetryClick(holder, view); break;
            case 1: UserProfileHeaderBaseViewHolder.bindFollowersClick(holder, view); break;
            case 2: UserProfileHeaderBaseViewHolder.bindFollowingsClick(holder, view); break;
            case 3: UserProfileHeaderBaseViewHolder.bindNameClick(holder, view); break;
            default: UserProfileHeaderBaseViewHolder.bindChallengesClick(holder, view);
        }
    }
}
