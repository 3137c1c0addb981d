/*
 * Routes a click in the user header to either the private-chat handler or the follow handler of
 * UserAdapter.HeaderViewHolder, passing along the stored info, the holder and the clicked view.
 */
package com.drarotor.pasaj.user;

import android.view.View;

import com.drarotor.pasaj.model.user.UserInfo;

public final class HeaderInfoClickListener implements View.OnClickListener
{
	public final int kind;
	public final UserInfo info;
	public final UserAdapter.HeaderViewHolder holder;
	/**
	 * Putting info first sets kind 1, which is the follow action; the reversed argument order sets
	 * kind 0, which is private chat.
	 */
	public HeaderInfoClickListener(final UserInfo info, final UserAdapter.HeaderViewHolder holder)
	{
		kind = 1;
		this.info = info;
		this.holder = holder;
	}
	public HeaderInfoClickListener(final UserAdapter.HeaderViewHolder holder, final UserInfo info)
	{
		kind = 0;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public final void onClick(final View v)
	{
		switch (kind)
		{
			case 0:
				UserAdapter.HeaderViewHolder.onPrivateChatClick(info, holder, v);
				break;
			default:
				UserAdapter.HeaderViewHolder.onFollowClick(info, holder, v);
		}
	}
}
