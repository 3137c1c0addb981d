/*
 * Dispatches a click to one of three static handlers by code, casting the untyped target. Code 0
 * needs a ButtonsViewHolder, 1 needs a NetworkFailedViewHolder, and any other code needs a
 * CompeteFragment for showVipDialogOnClick.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener
{
	public final int type;
	public final Object target;

	public HolderClickListener( Object target, int type )
	{
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick( View view )
	{
		switch( type )
		{
			case 0:
				CompeteAdapter.ButtonsViewHolder.onDailyLeagueClick( ( CompeteAdapter.ButtonsViewHolder )target, view );
				break;
			case 1:
				CompeteAdapter.NetworkFailedViewHolder.onRetryClick( ( CompeteAdapter.NetworkFailedViewHolder )target, view );
				break;
			default:
				CompeteFragment.showVipDialogOnClick( ( CompeteFragment )target, view );
		}
	}
}
