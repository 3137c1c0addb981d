/*
 * Turns the share dialog's requests into protocol messages and passes each to the inherited send.
 * It builds one message for a page of conversations and one each for text, game and game-score
 * messages, all tagged with the caller's request id.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Message;

public class UniversalShareRequest extends WebSocketBaseRequest
{
    public UniversalShareRequest(UniversalShareContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * The presenter passes 0 for the first page and its stored beforeId for later pages.
     */
    public void getConversations(long requestId, long before) {
        send(Conversation.getList(requestId, before));
    }

    public void sendTextMessage(long requestId, byte extender, Object conversation, String text, long replyId) {
        send(Message.sendTextMessage(requestId, extender, conversation, text, replyId));
    }

    public void sendGameMessage(long requestId, byte extender, Object conversation, int gameId, String replyBodyJson, long replyId) {
        send(Message.sendGameMessage(requestId, extender, conversation, gameId, replyBodyJson, replyId));
    }

    public void sendGameScoreMessage(long requestId, byte extender, Object conversation, int gameId, long score) {
        send(Message.sendScore(requestId, extender, conversation, gameId, score));
    }
}
