/*
 * Builds the two group requests, create and set-info, through Group. Each is sent with the base
 * class's send, and its id is returned so the presenter can match the reply.
 */
package com.drarotor.pasaj.messaging.chat.group.edit;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Group;

import org.json.JSONArray;

public class EditGroupRequest extends WebSocketBaseRequest
{
    public EditGroupRequest(EditGroupContract.Presenter presenter)
    {
        // The base request keeps the presenter that replies are delivered to.
        super(presenter);
    }

    public long createGroup(long mediaId, String name, String picture, JSONArray members)
    {
        WebSocketRequest request = Group.create(mediaId, name, picture, members);
        send(request);
        return request.getId();
    }

    public long setGroupInfo(long mediaId, long groupId, String name, String picture)
    {
        WebSocketRequest request = Group.setInfo(mediaId, groupId, name, picture);
        send(request);
        return request.getId();
    }
}
