/*
 * Routes a click on a blocked-user row to one of two static UserViewHolder handlers, passing the
 * holder, the BlockedUser captured at construction and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import android.view.View;

import com.drarotor.pasaj.model.user.blocked.BlockedUser;

public final class UserViewHolderClickListener implements View.OnClickListener
{
    public UserViewHolderClickListener(BlockedClubUsersAdapter.UserViewHolder userViewHolder,BlockedUser user, int index) {
        this.index = index;
        this.viewHolder = userViewHolder;
        this.user = user;
    }

    public final int index;
    public final BlockedClubUsersAdapter.UserViewHolder viewHolder;
    public final BlockedUser user;

    @Override
    public final void onClick(View view) {
        // Index 0 selects the unblock handler and any other index the item handler. The user is
        // the one captured when the listener was made, so a holder bound to a different user needs
        // a new listener.
        switch (index)
        {
            case 0:
                BlockedClubUsersAdapter.UserViewHolder.onUnblockClicked(viewHolder,user,view);
                break;
            default:
                BlockedClubUsersAdapter.UserViewHolder.onItemClicked(viewHolder,user,view);
                break;
        }
    }
}
