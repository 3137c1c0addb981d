/*
 * Sends the event-history query for its presenter over the socket connection, building the club
 * event-history message from a request id and a conversation id.
 */
package com.drarotor.pasaj.messaging.chat.events;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class ConversationEventsRequest extends WebSocketBaseRequest {
    public ConversationEventsRequest(ConversationEventsContract.Presenter presenter) {
        super(presenter);
    }

    public void getEventHistory(long requestId, long conversationId) {
        send(Club.getEventHistory(requestId, conversationId));
    }
}
