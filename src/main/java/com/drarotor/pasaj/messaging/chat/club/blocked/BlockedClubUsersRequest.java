/*
 * Turns presenter calls into websocket messages built by Club and sends them through the base
 * request's send.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

import org.json.JSONObject;

public class BlockedClubUsersRequest extends WebSocketBaseRequest
{

    public BlockedClubUsersRequest(BlockedClubUsersContract.Presenter presenter) {
        super(presenter);
    }

    public long getBlockedUsers(long conversationId,String searchTerm,JSONObject meta)
    {
        WebSocketRequest request = Club.getBlockedUsers(conversationId,searchTerm,meta);
        send(request);
        // The id is read after sending and returned so the presenter can match the response to
        // this request.
        return request.getId();
    }

    public void unblockUser(long conversationId,String uid) {
        // Nothing is returned, so the outcome cannot be tied to this call by a request id.
        send(Club.unblockUser(conversationId,uid));

    }
}
