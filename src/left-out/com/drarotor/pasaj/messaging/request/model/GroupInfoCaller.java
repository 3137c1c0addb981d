/*
 * Defers delivery of group info. On run, kind 0 passes the chat id and GroupInfo to Group as
 * loaded and any other kind as updated, with the presenter cast to Group.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public final class GroupInfoCaller implements Model.Caller
{
	public final int kind;
	public final long id;
	public final GroupInfo info;

	public GroupInfoCaller(long chatId, GroupInfo info, int kind)
	{
		this.kind = kind;
		id = chatId;
		this.info = info;
	}

	@Override
	public final void run(WebSocketBaseContract.Presenter presenter)
	{
		switch (kind)
		{
			case 0:
				com.drarotor.pasaj.messaging.request.model.Group.notifyInfoLoaded(id, info, (Group.Presenter) presenter);
				break;
			default:
				com.drarotor.pasaj.messaging.request.model.Group.notifyInfoUpdated(id, info, (Group.Presenter) presenter);
				break;
		}
	}
}
