/*
 * Stores a chat id, a conversation model and an integer. On run it hands them to Conversation as a
 * last-message or a summary notification, depending on kind.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class ConversationIntCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	/**
	 * The name is fully qualified because the bare name Conversation in this package means the
	 * request-model class whose static methods run calls.
	 */
	public final com.drarotor.pasaj.model.im.Conversation conversation;
	public final int value;

	public ConversationIntCaller(long chatId, com.drarotor.pasaj.model.im.Conversation conversation, int value, int kind)
	{
		this.kind = kind;
		id = chatId;
		this.conversation = conversation;
		this.value = value;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		// Only kind 0 selects the last-message handler, and any other value gives the summary
		// handler.
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Conversation.notifyLastMessageLoaded(id, conversation, value, (Conversation.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Conversation.notifySummaryLoaded(id, conversation, value, (Conversation.Presenter) presenter);
				break;
		}
	}
}
