/*
 * Passes a header holder, a flag and a user profile to one of two VIP tag click handlers chosen by
 * selector, so the full name and the tag can share the same bound values.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

import com.drarotor.pasaj.model.profile.UserProfile;

public final class UserProfileBooleanClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final UserProfileHeaderBaseViewHolder holder;
    public final boolean flag;
    public final UserProfile profile;

    public UserProfileBooleanClickDispatcher(UserProfileHeaderBaseViewHolder userProfileHeaderBaseViewHolder, boolean flag, UserProfile userProfile, int selector) {
        this.selector = selector;
        this.holder = userProfileHeaderBaseViewHolder;
        this.flag = flag;
        this.profile = userProfile;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 handles the full-name click and any other value handles the tag click. Both
        // receive the flag and profile unchanged.
        switch (selector) {
            case 0: UserProfileHeaderBaseViewHolder.bindVipTagFullNameClick(holder, flag, profile, view); break;
            default: UserProfileHeaderBaseViewHolder.bindVipTagClick(holder, flag, profile, view);
        }
    }
}
