/*
 * Forwards a click on a game row to GameViewHolder's static handlers, with the holder and position
 * captured at construction. Code 0 goes to onGameIndexClick and any other code to
 * onGameProfileClick.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

public final class GameClickListener implements View.OnClickListener
{
	public final int type;
	public final CompeteAdapter.GameViewHolder holder;
	/**
	 * Fixed when the listener is made, not read from the holder at click time.
	 */
	public final int position;

	public GameClickListener( CompeteAdapter.GameViewHolder holder, int position, int type )
	{
		this.type = type;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick( View view )
	{
		switch( type )
		{
			case 0:
				CompeteAdapter.GameViewHolder.onGameIndexClick( holder, position, view );
				break;
			default:
				CompeteAdapter.GameViewHolder.onGameProfileClick( holder, position, view );
		}
	}
}
