/*
 * Turns presenter calls into Group WebSocket messages and sends them through the base request. The
 * info and join builders return the message id so the presenter can match replies. The delete,
 * remove and admin calls return nothing, so their results cannot be matched by request id.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Group;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfoRequest extends WebSocketBaseRequest
{
	public GroupInfoRequest(GroupInfoContract.Presenter presenter)
	{
		super(presenter);
	}

	public void deleteGroup(long conversationId)
	{
		send(Group.delete(conversationId));
	}

	/**
	 * loadContext and membersSearchTerm may be null; the presenter also calls this with a zero id
	 * and only a loadContext to fetch members.
	 */
	public long getGroupInfo(long conversationId, String invitationToken, JSONObject loadContext, String membersSearchTerm)
	{
		WebSocketRequest request = Group.getInfo(conversationId, invitationToken, loadContext, membersSearchTerm);
		send(request);
		return request.getId();
	}

	public long joinGroup(String invitationToken)
	{
		WebSocketRequest request = Group.join(invitationToken);
		send(request);
		return request.getId();
	}

	public void removeGroupMembers(long conversationId, JSONArray userIds, boolean block)
	{
		send(Group.removeMembers(conversationId, userIds, null, block));
	}

	public void setGroupAdminsStatus(long conversationId, String userIds, boolean admin)
	{
		send(Group.setAdmins(conversationId, userIds, admin));
	}
}
