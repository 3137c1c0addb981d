/*
 * Supplies a critical-heart animator on demand as a Kotlin Function0 for a HeartViewHolder. invoke
 * returns whatever the chosen static factory of that holder returns.
 */
package com.drarotor.pasaj.games.trivia.round.record;

import kotlin.jvm.functions.Function0;

public final class TriviaRecordRoundHeartsCallable implements Function0
{
	public final int kind;
	public final TriviaRecordRoundHeartsAdapter.HeartViewHolder holder;
	public TriviaRecordRoundHeartsCallable(TriviaRecordRoundHeartsAdapter.HeartViewHolder holder, int kind)
	{
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final Object invoke()
	{
		// Kind 0 yields the critical heart animator; every other kind yields the fade animator.
		return this.kind == 0 ? TriviaRecordRoundHeartsAdapter.HeartViewHolder.createCriticalHeartAnimator(this.holder) : TriviaRecordRoundHeartsAdapter.HeartViewHolder.createCriticalHeartFadeAnimator(this.holder);
	}
}
