/*
 * Serves as an item offset source, which always delegates to CompeteFragment.getItemOffset
 * whatever the code. It is also a worker-thread callback, whose code selects one of three
 * CompeteFragment methods that receive the supplied Handler.
 */
package com.drarotor.pasaj.compete;

import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class CompeteOffsetCallback implements ItemOffsetDecoration.OffsetListener, FragmentExecutorHelper.WorkerThreadCallback
{
	public final int type;
	public final CompeteFragment fragment;

	public CompeteOffsetCallback( CompeteFragment fragment, int type )
	{
		this.type = type;
		this.fragment = fragment;
	}

	@Override
    public int getOffset( int position, ItemOffsetDecoration.OffsetListener.Edge edge, int offset )
	{
		return CompeteFragment.getItemOffset( fragment, position, edge, offset );
	}

	@Override
	public void run( Handler handler )
	{
		switch( type )
		{
			// Code 0 has no case of its own, so it falls to the default postBuyVipBannerRefresh,
			// as does any value other than 1 and 2.
			case 1:
				CompeteFragment.postVideoAdChecks( fragment, handler );
				break;
			case 2:
				CompeteFragment.postExpiringOffersRemoval( fragment, handler );
				break;
			default:
				CompeteFragment.postBuyVipBannerRefresh( fragment, handler );
		}
	}
}
