/*
 * Holds a key, an int kind, a flag and a payload, and on run() forwards them to
 * Club.handleFlaggedResult with the presenter cast to Club.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class ClubFlaggedCaller implements Model.Caller
{
	public final Object payload;
	public final long key;
	public final int kind;
	public final boolean flag;

	public ClubFlaggedCaller(int kind, long key, Object payload, boolean flag) {
		this.key = key;
        this.kind = kind;
		this.payload = payload;
		this.flag = flag;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// The arguments go key first and then kind, which reverses the constructor's kind-then-key
		// order.
		Club.handleFlaggedResult(key, kind, payload, flag, (Club.Presenter)presenter);
	}
}
