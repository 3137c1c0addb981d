/*
 * Adapts two static checks to a Kotlin one-argument function. Code 0 tests a Competition with
 * hasGlobalRank, and any other code tests a RemainingSecondsEpoch with isSpecialOfferExpired,
 * returning the result as an Object.
 */
package com.drarotor.pasaj.compete;

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.model.compete.Competition;

public final class CompetePredicate implements kotlin.jvm.functions.Function1
{
	public final int type;

	public CompetePredicate( int type )
	{
		this.type = type;
	}

	@Override
	public final Object invoke( Object obj )
	{
		switch( type )
		{
			case 0:
				return CompeteAdapter.ButtonsViewHolder.hasGlobalRank( ( Competition )obj );
			default:
				return CompeteAdapter.SpecialOfferViewHolder.isSpecialOfferExpired( ( RemainingSecondsEpoch )obj );
		}
	}
}
