/*
 * Wraps the two invitation-link server calls. Each one builds a Group request for the
 * conversation, sends it and returns the request id, so the presenter can match later replies to
 * it.
 */
package com.drarotor.pasaj.messaging.chat.group.link;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Group;

public class GroupInvitationLinkRequest extends WebSocketBaseRequest {
    public GroupInvitationLinkRequest(GroupInvitationLinkContract.Presenter presenter) {
        super(presenter);
    }

    public long createLink(long conversationId) {
        WebSocketRequest request = Group.createLink(conversationId);
        send(request);
        return request.getId();
    }

    public long revokeLink(long conversationId) {
        WebSocketRequest request = Group.revokeLink(conversationId);
        send(request);
        return request.getId();
    }
}
