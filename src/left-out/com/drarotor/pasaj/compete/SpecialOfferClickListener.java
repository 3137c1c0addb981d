/*
 * Sends a click on a special offer to SpecialOfferViewHolder, with the holder and SpecialOffer
 * fixed at construction. Code 0 calls onSpecialOfferClick and any other code calls
 * onSpecialOfferButtonClick.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;

public final class SpecialOfferClickListener implements View.OnClickListener
{
	public final int type;
	public final CompeteAdapter.SpecialOfferViewHolder holder;
	public final SpecialOffer offer;

	public SpecialOfferClickListener( CompeteAdapter.SpecialOfferViewHolder holder, SpecialOffer offer, int type )
	{
		this.type = type;
		this.holder = holder;
		this.offer = offer;
	}

	@Override
	public final void onClick( View view )
	{
		switch( type )
		{
			case 0:
				CompeteAdapter.SpecialOfferViewHolder.onSpecialOfferClick( holder, offer, view );
				break;
			default:
				CompeteAdapter.SpecialOfferViewHolder.onSpecialOfferButtonClick( holder, offer, view );
		}
	}
}
