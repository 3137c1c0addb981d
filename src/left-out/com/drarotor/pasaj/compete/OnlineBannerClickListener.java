/*
 * Passes a banner click to OnlineBannerViewHolder together with the holder and the
 * OnlineBannerModel bound at construction. Code 0 calls onBannerClick and any other code calls
 * onBannerContentClick.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

import com.drarotor.pasaj.model.market.offer.special.OnlineBannerModel;

public final class OnlineBannerClickListener implements View.OnClickListener
{
	public final int type;
	public final OnlineBannerAdapter.OnlineBannerViewHolder holder;
	/**
	 * Captured per listener, so the handler receives the model bound when this listener was
	 * created, not one looked up at click time.
	 */
	public final OnlineBannerModel model;

	public OnlineBannerClickListener( OnlineBannerAdapter.OnlineBannerViewHolder holder, OnlineBannerModel model, int type )
	{
		this.type = type;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public final void onClick( View view )
	{
		switch( type )
		{
			case 0:
				OnlineBannerAdapter.OnlineBannerViewHolder.onBannerClick( holder, model, view );
				break;
			default:
				OnlineBannerAdapter.OnlineBannerViewHolder.onBannerContentClick( holder, model, view );
		}
	}
}
