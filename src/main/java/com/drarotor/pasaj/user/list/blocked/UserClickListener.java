/*
 * Handles the two clickable parts of a blocked-user row: kind 0 goes to the holder's unblock
 * handler and any other value to its user click handler.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.view.View;

import com.drarotor.pasaj.model.user.blocked.BlockedUser;

public final class UserClickListener implements View.OnClickListener
{
	public final int kind;
	public final BlockedUsersAdapter.UserViewHolder holder;
	public final BlockedUser user;

	public UserClickListener(BlockedUsersAdapter.UserViewHolder holder, BlockedUser user, int kind) {
		this.kind = kind;
		this.holder = holder;
		// The user is fixed here, so a holder bound to a different user needs a new listener.
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
        switch (kind) {
            case 0:
                holder.onUnblockClick(user, v);
                return;
            default:
	            holder.onUserClick(user, v);
        }
	}
}
