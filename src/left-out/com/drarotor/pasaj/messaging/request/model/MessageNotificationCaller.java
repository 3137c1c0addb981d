/*
 * Defers a deletion-success notification for a chat to a notification-only presenter. The
 * WebSocket-level run goes through NotificationDispatcher, which casts the presenter and calls the
 * Model.Presenter overload back.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.MessageNotification;

public final class MessageNotificationCaller implements Model.NotificationOnlyCaller
{
	public final long id;
	public final MessageNotification notification;

	public MessageNotificationCaller(long chatId, MessageNotification notification)
	{
		this.notification = notification;
		id = chatId;
	}

	@Override
	public final void run(Model.Presenter presenter)
	{
		Message.dispatchDeletionSuccessful(notification, id, (Message.NotificationOnlyPresenter) presenter);
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// The dispatcher calls run(Model.Presenter) back on this object, so both entry points end
		// in the single deletion dispatch.
		NotificationDispatcher.dispatch(this, presenter);
	}
}
