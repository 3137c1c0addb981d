/*
 * Defers a list of profile items to a notification-only presenter, handled as notifications for
 * kind 0 and as follow requests for any other kind. The WebSocket-level run routes through
 * NotificationDispatcher back to run(Model.Presenter).
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

public final class ProfileNotificationCaller implements Model.NotificationOnlyCaller
{
	public final int kind;
	public final ArrayList list;

	public ProfileNotificationCaller(ArrayList items, int kind)
	{
		this.kind = kind;
		list = items;
	}

	@Override
	public final void run(Model.Presenter presenter)
	{
		// Both branches require the presenter to implement Profile.NotificationOnlyPresenter, or
		// the cast throws ClassCastException.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchHandleNotifications(list, (Profile.NotificationOnlyPresenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Profile.dispatchHandleFollowRequests(list, (Profile.NotificationOnlyPresenter) presenter);
				break;
		}
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		NotificationDispatcher.dispatch(this, presenter);
	}
}
