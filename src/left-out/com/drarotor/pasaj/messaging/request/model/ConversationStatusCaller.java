/*
 * Defers a conversation status update to the presenter. Kind 0 reports the status as set and any
 * other kind reports it as changed, and both paths cast to Conversation.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.ConversationStatus;

public final class ConversationStatusCaller implements Model.Caller
{
	public final int kind;
	public final ConversationStatus status;

	/**
	 * Kind is the first parameter here rather than the last, so the argument order differs from
	 * sibling callers such as GroupInfoCaller.
	 */
	public ConversationStatusCaller(int kind, ConversationStatus status)
	{
		this.kind = kind;
		this.status = status;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Conversation.notifyStatusSet(status, (Conversation.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Conversation.notifyStatusChanged(status, (Conversation.Presenter) presenter);
				break;
		}
	}
}
