/*
 * Sends requests for the attachment presenter over the inherited WebSocket. sendStatus builds a
 * status message from a JSON array of conversation ids and a status code.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Conversation;

import org.json.JSONArray;

public class ComposeAttachmentRequest extends WebSocketBaseRequest {
    public ComposeAttachmentRequest(ComposeAttachmentContract.Presenter presenter) {
        super(presenter);
    }

    public void sendStatus(JSONArray conversationIds, int status) {
        send(Conversation.sendStatus(conversationIds, status));
    }
}
