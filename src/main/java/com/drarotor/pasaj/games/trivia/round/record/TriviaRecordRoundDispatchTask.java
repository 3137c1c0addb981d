/*
 * Bundles a kind and two untyped arguments so that a call into CoinPacksFragment or
 * ChangePasswordVerificationFragment can run later as a Runnable. run casts the arguments to the
 * types that the chosen case expects.
 */
package com.drarotor.pasaj.games.trivia.round.record;

import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;


// Runs one of several two-argument callbacks, selected by kind.
public final class TriviaRecordRoundDispatchTask implements Runnable
{
	public final int kind;
	/**
	 * firstArg must be the fragment the chosen case casts to. secondArg is cast to CoinPacks for
	 * kind 5 and passed uncast for kinds 6 and 25.
	 */
	public final Object firstArg;
	public final Object secondArg;
	public TriviaRecordRoundDispatchTask(int kind, Object firstArg, Object secondArg)
	{
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void run()
	{
		// Only kinds 5, 6 and 25 are handled, and any other kind throws IllegalArgumentException
		// naming it. An argument of the wrong type throws ClassCastException at its cast.
		switch(this.kind)
		{
			case 5:
				CoinPacksFragment.applyCoinPacks((CoinPacksFragment) this.firstArg, (CoinPacks) this.secondArg);
				break;
			case 6:
				CoinPacksFragment.applyCouponCodeInvalid((CoinPacksFragment) this.firstArg, this.secondArg);
				break;
			case 25:
				ChangePasswordVerificationFragment.showErrorToast((ChangePasswordVerificationFragment) this.firstArg, this.secondArg);
				break;
			default:
			    throw new IllegalArgumentException("kind " + this.kind);
        }
	}
}
