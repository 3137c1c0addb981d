/*
 * Defers delivery of a set of ids to a presenter. Kind picks Call history deletion, Call request
 * removal or Profile follow-request removal.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.HashSet;

public final class CallProfileCaller implements Model.Caller
{
	public final int kind;
	/**
	 * The constructor stores the given reference without copying, so any later change to that set
	 * is what run passes on.
	 */
	public final HashSet set;

	public CallProfileCaller(HashSet userIds, int kind)
	{
		this.kind = kind;
		set = userIds;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Call.notifyHistoriesDeleted(set, (Call.Presenter) presenter);
				break;
			case 1:
				com.drarotor.pasaj.messaging.request.model.Call.notifyRequestsRemoved(set, (Call.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchRemoveFollowRequests(set, (Profile.Presenter) presenter);
				break;
		}
	}
}
