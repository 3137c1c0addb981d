/*
 * Holds a sender id, a chat id and a sparse array of messages, and on run passes them to the
 * message-edit dispatcher for a notification-only presenter. The WebSocket-level run reaches that
 * path through NotificationDispatcher.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.LongSparseArray;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class MessageSparseCaller implements Model.NotificationOnlyCaller
{
	/**
	 * firstId holds the sender and secondId the chat, and they are passed to Message in that
	 * order.
	 */
	public final long firstId, secondId;
	public final LongSparseArray messages;

	public MessageSparseCaller(long senderId, long chatId, LongSparseArray messages)
	{
		firstId = senderId;
		secondId = chatId;
		this.messages = messages;
	}

	@Override
	public final void run(Model.Presenter presenter)
	{
		Message.dispatchEditMessagesOnly(firstId, secondId, messages, (Message.NotificationOnlyPresenter) presenter);
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		NotificationDispatcher.dispatch(this, presenter);
	}
}
