/*
 * Runs one of four static CompeteFragment methods on the held fragment, picked by an integer code:
 * 0, 1 and 2 each map to their own method, and any other value maps to refreshVideoAd.
 */
package com.drarotor.pasaj.compete;

public final class CompeteFragmentRunnable implements Runnable
{
	public final int type;
	public final CompeteFragment fragment;

	public CompeteFragmentRunnable( CompeteFragment fragment, int type )
	{
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		switch( type )
		{
			case 0:
				CompeteFragment.refreshBuyVipBanner( fragment );
				break;
			case 1:
				CompeteFragment.clearVideoAdVerifying( fragment );
				break;
			case 2:
				CompeteFragment.prepareVideoAdSilently( fragment );
				break;
			default:
				CompeteFragment.refreshVideoAd( fragment );
		}
	}
}
