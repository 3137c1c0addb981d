/*
 * Builds club join-request messages with Club and sends them through the base WebSocket request.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

import org.json.JSONObject;

public class JoinRequestsRequest extends WebSocketBaseRequest {
    public JoinRequestsRequest(JoinRequestsContract.Presenter presenter) {
        super(presenter);
    }

    public long getClubJoinRequests(long id, JSONObject nextRequests) {
        WebSocketRequest request = Club.getJoinRequests(id, nextRequests);
        send(request);
        // Returns the sent request's id, which the presenter uses to match the reply.
        return request.getId();
    }

    public void handleClubJoinRequest(long id, int requestSId, boolean approve, boolean block) {
        send(Club.handleJoinRequest(id, requestSId, approve, block));
    }
}
