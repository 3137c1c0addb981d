package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public abstract class NotificationDispatcher
{
	/**
	 * Only a NotificationOnlyCaller is accepted, so the cast below resolves to
	 * run(Model.Presenter) and cannot recurse back into run(WebSocketBaseContract.Presenter).
	 */
	public static void dispatch(Model.NotificationOnlyCaller caller, WebSocketBaseContract.Presenter presenter)
	{
		// The cast selects the notification-only overload of run.
		caller.run((Model.Presenter) presenter);
	}
}
