/*
 * Builds conversation and message requests with the request model factories and sends each one
 * through the base class's send. The share presenter uses these methods to list conversations,
 * forward messages and send text.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Message;

import java.util.HashSet;
import java.util.List;

public class ShareInConversationRequest extends WebSocketBaseRequest
{
	public ShareInConversationRequest(ShareInConversationContract.Presenter presenter)
	{
		super(presenter);
	}

	public long forward(final long extendedId, final byte privacy, final Object to, final List<Long> singleForwardingMessageIds, final boolean sendAsCopy, final boolean excludeCaption, final long messageIdToReplyTo, final HashSet<Long> groupedForwardingMessageIds)
	{
		WebSocketRequest request = Message.forward(extendedId, privacy, to, singleForwardingMessageIds, sendAsCopy, excludeCaption, messageIdToReplyTo, groupedForwardingMessageIds);
		send(request);
		// Returns the id of the request it built; the presenter's sendForwardedMessages discards
		// it.
		return request.getId();
	}

	public void getConversations(final long extendedId, final long beforeId)
	{
		// The presenter passes 0 as beforeId for the newest page and a real id for older pages.
		send(Conversation.getList(extendedId, beforeId));
	}

	public void sendTextMessage(final long extendedId, final byte privacy, final Object to, final String text, final long messageIdToReplyTo)
	{
		send(Message.sendTextMessage(extendedId, privacy, to, text, messageIdToReplyTo));
	}
}
