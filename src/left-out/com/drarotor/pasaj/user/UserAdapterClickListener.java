/*
 * Dispatches clicks from UserAdapter rows: kind 0 sends a coin-donation click to the header
 * holder, and every other kind sends a post-item click.
 */
package com.drarotor.pasaj.user;

import android.view.View;

public final class UserAdapterClickListener implements View.OnClickListener
{
	public final int kind;
	public final UserAdapter adapter;
	/**
	 * Its type must match kind: a UserAdapter.Listener for kind 0 and a SelectablePostViewHolder
	 * otherwise, or the cast in onClick fails.
	 */
	public final Object target;
	public UserAdapterClickListener(final UserAdapter adapter, final Object target, final int kind)
	{
		this.kind = kind;
		this.adapter = adapter;
		this.target = target;
	}

	@Override
	public final void onClick(final View v)
	{
		switch (kind)
		{
			case 0:
				UserAdapter.HeaderViewHolder.onCoinDonationClick(adapter, (UserAdapter.Listener) target, v);
				break;
			default:
				UserAdapter.SelectablePostViewHolder.onPostItemClick(adapter, (UserAdapter.SelectablePostViewHolder) target, v);
		}
	}
}
