/*
 * Holds two long keys, a flag and an untyped payload, and on run() passes all four to
 * Club.handleDualKeyResult with the presenter cast to Club.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class ClubDualKeyCaller implements Model.Caller
{
	public final Object payload;
	public final long firstKey;
	public final long secondKey;
    public final boolean flag;

	public ClubDualKeyCaller(long firstKey, long secondKey, Object payload, boolean flag) {
        this.flag = flag;
		this.firstKey = firstKey;
		this.secondKey = secondKey;
		this.payload = payload;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// The cast throws ClassCastException unless the presenter given to run() implements
		// Club.Presenter.
		Club.handleDualKeyResult(flag, firstKey, secondKey, payload, (Club.Presenter)presenter);
	}
}
