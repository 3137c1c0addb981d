/*
 * Applies a Parcelable payload to the held fragment when run, choosing the CompeteFragment method
 * by code. Codes 0 and 1 pass it as a DailyRank to applyDailyRankOnResume or applyDailyLeague, and
 * any other code passes it as a SpecialOffer to removeSpecialOffer.
 */
package com.drarotor.pasaj.compete;

import android.os.Parcelable;

import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank;

public final class CompeteRunnable implements Runnable
{
    public final int type;
	public final CompeteFragment fragment;
	/**
	 * Its runtime type must match what the code expects, because the cast happens only inside run.
	 */
	public final Parcelable parcelable;

	public CompeteRunnable( CompeteFragment fragment, Parcelable parcelable, int type )
	{
		this.type = type;
		this.fragment = fragment;
		this.parcelable = parcelable;
	}

	@Override
    public final void run()
	{
		switch( type )
		{
			case 0:
				CompeteFragment.applyDailyRankOnResume( fragment, ( DailyRank )parcelable );
				break;
			case 1:
				CompeteFragment.applyDailyLeague( fragment, ( DailyRank )parcelable );
				break;
			default:
				CompeteFragment.removeSpecialOffer( fragment, ( SpecialOffer )parcelable );
		}
	}
}
