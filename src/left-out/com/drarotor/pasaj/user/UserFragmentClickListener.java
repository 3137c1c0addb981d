/*
 * Forwards a click to a static UserFragment handler chosen by kind. Kinds 0 to 5 cover donate,
 * profile retry, options, filtering, short ban and long ban.
 */
package com.drarotor.pasaj.user;

import android.view.View;

import com.drarotor.pasaj.databinding.UserHeaderItemBinding;

public final class UserFragmentClickListener implements View.OnClickListener
{
	public final int kind;
	/**
	 * Holds a UserFragment for kinds 0 to 5; for any other kind it must be a
	 * UserHeaderItemBinding, because the default branch casts it to one for the coins click.
	 */
	public final Object fragment;
	public UserFragmentClickListener(final Object fragment, final int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v)
	{
		switch (kind)
		{
			case 0:
				UserFragment.onDonateClicked((UserFragment) fragment, v);
				break;
			case 1:
				UserFragment.showProfileFailedRetryAction((UserFragment) fragment, v);
				break;
			case 2:
				UserFragment.onOptionsClicked((UserFragment) fragment, v);
				break;
			case 3:
				UserFragment.onFilteringClicked((UserFragment) fragment, v);
				break;
			case 4:
				UserFragment.onShortBanClicked((UserFragment) fragment, v);
				break;
			case 5:
				UserFragment.onLongBanClicked((UserFragment) fragment, v);
				break;
			default:
				UserAdapter.HeaderViewHolder.performCoinsClick((UserHeaderItemBinding) fragment, v);
		}
	}
}
